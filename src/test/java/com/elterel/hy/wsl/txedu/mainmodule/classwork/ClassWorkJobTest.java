/*
 * Tests the class activity feed (module 2) end to end: posting text, picture, voice and link
 * activities, liking, commenting, replying, sharing, deleting, and reminding the class. A post
 * made on a send screen starts UpLoadModuleService, which Robolectric does not run by itself. Each
 * test therefore builds and starts that service, then idles so the server reply and the feed
 * refresh are processed. Feed rows are found by their title text after a tall layout, and like,
 * comment and share are reached through the row's popup bubble. Results are checked both in the
 * test server's store and in the visible rows.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.ClassHonourJobTest;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import schoolserver.Store;

/** Class activity (module 2): feed, post text, like, comment, reply, delete, remind the unread. */
@RunWith(RobolectricTestRunner.class)
public class ClassWorkJobTest {

    /** Module 2's tile as ModuleFragment starts it. */
    static ClassWorkActivity openFeed(Activity from) {
        // APIURL is empty and modeType "2" selects the class activity module.
        Intent intent = new Intent(from, ClassWorkActivity.class);
        intent.putExtra("APIURL", "");
        intent.putExtra("modeType", "2");
        return (ClassWorkActivity) AppRun.open(intent);
    }

    /** The feed's row whose text is the given one. */
    static View row(Activity feed, String title) {
        // The layout is 8000 pixels tall so every row of a short feed gets a bound view holder;
        // rows outside the laid-out height would have none.
        RecyclerView rv = ((SimpleRecycleView) feed.findViewById(R.id.srv)).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 8000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Unbound positions give a null holder and are skipped rather than throwing.
            TextView text = holder == null ? null : holder.itemView.findViewById(R.id.title);
            if (text != null && title.equals(text.getText().toString())) {
                return holder.itemView;
            }
        }
        // Returning null lets tests assert that a post is gone from the feed.
        return null;
    }

    /** Opens the row's bubble and clicks its like or comment. */
    static void bubble(View row, int id) {
        AppRun.click(row.findViewById(R.id.showPop));
        // The showPop click opens a PopupWindow, and the application shadow's latest popup is that
        // bubble, so the id is looked up in its content view.
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id));
    }

    @Test
    public void teacherPostsTextThenLikesCommentsAndRepliesAndDeletes() {
        ClassWorkActivity feed = openFeed(AppRun.login("13800000001", "teach1"));
        // A seeded post must already be in the feed before anything is posted.
        assertNotNull(row(feed, "We planted trees today."));

        AppRun.click(feed.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        // The add button opens a popup menu; findViewsWithText collects views whose text contains
        // the label, ignoring case, and the first match is clicked.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "文本活动", View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
        Activity send = AppRun.next(feed);
        AppRun.type(send, R.id.edtContent, "Our class won the relay");
        AppRun.click(send.findViewById(R.id.complete));
        // The complete button does not post by itself; it starts UpLoadModuleService, whose intent
        // is captured here and then run by hand.
        Intent upload = shadowOf(send).getNextStartedService();
        assertEquals(UpLoadModuleService.class.getName(), upload.getComponent().getClassName());
        // The service is started with flags 0 and start id 1, which performs the upload the send
        // screen queued.
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        AppRun.idle();
        assertNotNull(AppRun.server().store.one("activities", "title", "Our class won the relay"));
        View post = row(feed, "Our class won the relay");
        assertEquals("文字活动", ((TextView) post.findViewById(R.id.typeTX)).getText().toString());

        bubble(post, R.id.zan);
        // The like shows the liker's name followed by a fixed suffix; the row is looked up again
        // because the feed rebinds after the like.
        assertEquals("Li Ming老师", ((TextView) row(feed, "Our class won the relay").findViewById(R.id.praisePeople)).getText().toString());

        bubble(row(feed, "Our class won the relay"), R.id.comment);
        // The comment input and its send button belong to the feed activity, not to the row.
        AppRun.type(feed, R.id.frendsedit, "Well run");
        AppRun.click(feed.findViewById(R.id.frendssend));
        ListView comments = row(feed, "Our class won the relay").findViewById(R.id.listView);
        assertEquals(1, comments.getAdapter().getCount());
        assertEquals("Li Ming老师：Well run", ((TextView) comments.getAdapter().getView(0, null, comments)
                .findViewById(R.id.commentTV)).getText().toString());

        // Tapping comment 0 sets the next send as a reply to it. The stored reply's PreSerID must
        // equal the SerID of the "Well run" comment.
        comments.performItemClick(null, 0, 0);
        AppRun.idle();
        AppRun.type(feed, R.id.frendsedit, "Thanks");
        AppRun.click(feed.findViewById(R.id.frendssend));
        assertNotNull(AppRun.server().store.one("activity_comments", "ReMsg", "Thanks",
                "PreSerID", Store.get(AppRun.server().store.one("activity_comments", "ReMsg", "Well run"), "SerID")));

        bubble(row(feed, "Our class won the relay"), R.id.share);
        // The share bubble opens a ShareDialog, which is dismissed so later dialog lookups find
        // the delete confirmation.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        AppRun.click(row(feed, "Our class won the relay").findViewById(R.id.deleteIMG));
        // Deleting needs the confirm button in the dialog; the post is then removed from both the
        // server store and the feed.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNull(AppRun.server().store.one("activities", "title", "Our class won the relay"));
        assertNull(row(feed, "Our class won the relay"));
    }

    @Test
    public void teacherPostsAPictureActivity() throws Exception {
        ClassWorkActivity feed = openFeed(AppRun.login("13800000001", "teach1"));
        AppRun.click(feed.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "图片活动", View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
        Activity send = AppRun.next(feed);
        AppRun.type(send, R.id.edtContent, "The school garden");
        // The picture is picked by the same helper the class honour tests use.
        ClassHonourJobTest.pickPicture(send);
        AppRun.click(send.findViewById(R.id.complete));
        Intent upload = null;
        // Up to 20 idle passes run, stopping once the service intent appears.
        for (int i = 0; i < 20 && upload == null; i++) { // the pictures are compressed first
            AppRun.idle();
            upload = shadowOf(send).getNextStartedService();
        }
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        JsonObject posted = null;
        // The stored row is polled the same way, at most 20 passes, because the upload completes
        // asynchronously.
        for (int i = 0; i < 20 && posted == null; i++) {
            AppRun.idle();
            posted = AppRun.server().store.one("activities", "title", "The school garden");
        }
        // A picture activity is stored with Modular "1" and a relative url under the upload
        // folder, and the row shows one picture in its grid.
        assertEquals("1", Store.get(posted, "Modular"));
        assertTrue(Store.get(posted, "url").startsWith("../../upload/"));
        View row = row(feed, "The school garden");
        assertEquals("图文活动", ((TextView) row.findViewById(R.id.typeTX)).getText().toString());
        assertEquals(1, ((GridView) row.findViewById(R.id.gridView)).getAdapter().getCount());
    }

    @Test
    public void teacherPostsAVoiceActivity() throws Exception {
        ClassWorkActivity feed = openFeed(AppRun.login("13800000001", "teach1"));
        AppRun.click(feed.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "语音活动", View.FIND_VIEWS_WITH_TEXT);
        // the user lets the app record, on a phone with a memory card that has room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // The voice menu item is clicked only after the permission is granted.
        AppRun.click(found.get(0));
        Activity voice = AppRun.next(feed);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The card is registered with 100000 blocks in total, free and available, so the
        // free-space check before recording passes.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        View record = voice.findViewById(R.id.record);
        // The hold length comes from the real sleep between DOWN and UP, not from the event times.
        // A hold of 100 ms records nothing, as the voice send test shows.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.idle();
        AppRun.type(voice, R.id.content, "Our class song");
        AppRun.click(voice.findViewById(R.id.send));
        Intent upload = shadowOf(voice).getNextStartedService();
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        AppRun.idle();
        JsonObject posted = AppRun.server().store.one("activities", "title", "Our class song");
        // A voice activity is stored with Modular "3" and an .amr file url, and its row shows the
        // voice control.
        assertEquals("3", Store.get(posted, "Modular"));
        assertTrue(Store.get(posted, "url").endsWith(".amr"));
        assertEquals(View.VISIBLE, row(feed, "Our class song").findViewById(R.id.voice).getVisibility());
    }

    @Test
    public void aLinkPostNeedsAWebAddress() {
        ClassWorkActivity feed = openFeed(AppRun.login("13800000001", "teach1"));
        AppRun.click(feed.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "链接活动", View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
        Activity send = AppRun.next(feed);
        AppRun.type(send, R.id.edtContent, "Photos of the trip");
        AppRun.type(send, R.id.edtTitle, "trip photos");
        AppRun.click(send.findViewById(R.id.complete));
        // A title that is not a web address is refused with a toast, and no upload service is
        // started.
        assertEquals("请输入正确的地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(send).getNextStartedService());

        AppRun.type(send, R.id.edtTitle, "http://photos.school.example/trip");
        // The screen does not act on every tap of the button. Each loop pass idles and taps again,
        // up to 20 times, until the service intent appears.
        send.findViewById(R.id.complete).performClick();
        Intent upload = null;
        for (int i = 0; i < 20 && upload == null; i++) { // one tap a second gets through
            AppRun.idle();
            send.findViewById(R.id.complete).performClick();
            upload = shadowOf(send).getNextStartedService();
        }
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        AppRun.idle();
        JsonObject link = AppRun.server().store.one("activities", "title", "Photos of the trip");
        // A link activity is stored with Modular "5", and its url is the address typed into the
        // title field.
        assertEquals("5", Store.get(link, "Modular"));
        assertEquals("http://photos.school.example/trip", Store.get(link, "url"));
    }

    @Test
    public void teacherRemindsTheClassOfTheUnread() {
        ClassWorkActivity feed = openFeed(AppRun.login("13800000001", "teach1"));
        View remind = feed.findViewById(R.id.btn_global_cui_all);
        // isShown requires the button and every ancestor to be visible, so a teacher must be able
        // to see the remind button.
        assertTrue(remind.isShown());
        AppRun.click(remind);
        JsonObject sent = AppRun.server().store.one("reminds", "modetype", "2", "userid", "1001");
        // The remind is recorded for module "2", user 1001 and the teacher's class 201.
        assertEquals("201", Store.get(sent, "classid"));
        assertEquals(View.GONE, remind.getVisibility()); // one remind a visit
    }

    @Test
    public void parentCannotPostAndSeesNoDelete() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        // The child is chosen by clicking the list item directly, with its built view, at position
        // 1 and id 1.
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1); // Zhao Xiaoyu, class 201
        AppRun.idle();
        ClassWorkActivity feed = openFeed(AppRun.next(choose));
        assertEquals(View.GONE, feed.findViewById(R.id.add).getVisibility());
        assertNotNull(AppRun.server().store.one("activity_reads", "uid", "301")); // opening reads all
        View planted = row(feed, "We planted trees today.");
        assertEquals(View.GONE, planted.findViewById(R.id.deleteIMG).getVisibility());
        bubble(planted, R.id.zan);
        // The like is stored against seeded post 5501 with the same id 301 that was recorded for
        // the reads.
        assertNotNull(AppRun.server().store.one("activity_likes", "serid", "5501", "userid", "301"));
        // The parent's like appears as the child's name followed by a fixed suffix.
        assertTrue(((TextView) row(feed, "We planted trees today.").findViewById(R.id.praisePeople)).getText().toString()
                .contains("Zhao Xiaoyu家长"));
    }
}
