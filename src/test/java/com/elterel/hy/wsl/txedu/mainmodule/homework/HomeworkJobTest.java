/*
 * Robolectric tests that drive the homework screens as a teacher and as a parent, then check both
 * the rows in the store behind AppRun.server() and the texts the lists show. The helpers do the
 * shared work. They open the pager, find a tab's list by the key_type argument of its fragment,
 * and lay out a recycler so its rows can be reached by position or title. They also pick popup
 * entries by their text. Each test logs in, acts through clicks and typing, and follows each
 * screen to the next with AppRun.next. When a child form returns a result, the test passes that
 * result back by hand with receiveResult.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.ClassHonourJobTest;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import schoolserver.Store;

/** Homework (module 9, SimpleViewPager 2): assign with a picture, list, delete, comments and replies. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkJobTest {

    /**
     * Starts SimpleViewPagerActivity with the flag and name extra that every test here uses, so
     * all of them reach the same homework pages. AppRun.open returns the started activity, which
     * is cast to the pager type.
     */
    static SimpleViewPagerActivity openHomework(Activity from) {
        Intent intent = new Intent(from, SimpleViewPagerActivity.class);
        intent.setFlags(2);
        intent.putExtra("name", "作业");
        return (SimpleViewPagerActivity) AppRun.open(intent);
    }

    /** The "all" tab's list. */
    static TRecyclerView all(SimpleViewPagerActivity pager) {
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Idling after the page switch lets the pager create and attach that page's fragment;
        // without it the fragment, or its view, may not exist yet when the list is searched.
        AppRun.idle();
        // Fragments are matched by their key_type argument rather than by their position in the
        // manager's list.
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if ("HomeWorkViewHolder".equals(f.getArguments().getString("key_type"))) {
                return (TRecyclerView) f.getView();
            }
        }
        // Reached when no attached fragment carries that key_type, so the test fails here rather
        // than later on a null list.
        throw new AssertionError("no list");
    }

    /**
     * RecyclerView only binds rows that fit the laid-out area. Measuring and then laying out at
     * 720 by 4000 pixels gives room for many rows, so findViewHolderForAdapterPosition finds them.
     * A position past the bound rows returns null, and the itemView access then throws.
     */
    static View row(TRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row with the given title. */
    static View row(TRecyclerView list, String title) {
        // Walks positions from zero with no upper bound. It returns the first row whose title
        // equals the given text exactly. If no laid-out row matches, the loop ends with the
        // exception row(list, int) throws at the first position that has no holder.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (title.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row;
            }
        }
    }

    /**
     * Searches only the most recently shown popup window and returns the first view whose text
     * matches. With no match, get(0) throws IndexOutOfBoundsException and the test fails.
     */
    static View popupItem(String text) {
        ArrayList<View> found = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    /** Sends a text comment or reply from the form the popup opened, and hands its result back. */
    static void sendText(Activity from, String text) {
        // The started intent is peeked before AppRun.next takes the form, because receiveResult
        // needs that same intent to route the result back to this activity.
        Intent started = shadowOf(from).peekNextStartedActivity();
        Activity send = AppRun.next(from);
        AppRun.type(send, R.id.edtContent, text);
        AppRun.click(send.findViewById(R.id.complete));
        assertTrue(send.isFinishing());
        // Robolectric does not return a finished activity's result on its own, so the form's
        // result code is delivered by hand, with no data intent. Idling then lets the requesting
        // screen act on it, which is how the new entry reaches the list.
        shadowOf(from).receiveResult(started, shadowOf(send).getResultCode(), null);
        AppRun.idle();
    }

    @Test
    public void teacherAssignsHomeworkWithAPictureAndItIsListed() throws Exception {
        SimpleViewPagerActivity pager = openHomework(AppRun.login("13800000001", "teach1"));
        // The add button is visible for the teacher; the parent test below expects it gone.
        assertEquals(View.VISIBLE, pager.findViewById(R.id.add).getVisibility());
        AppRun.click(pager.findViewById(R.id.add));
        Activity send = AppRun.next(pager);
        GridView subjects = send.findViewById(R.id.grd_mark);
        assertEquals(2, subjects.getAdapter().getCount());
        // Position 1 is the second of the two subject cells; the stored type checked below shows
        // which subject that selects.
        subjects.performItemClick(null, 1, 0);
        AppRun.type(send, R.id.edtTitle, "Reading");
        AppRun.type(send, R.id.edtContent, "Read chapter two.");
        ClassHonourJobTest.pickPicture(send);
        AppRun.click(send.findViewById(R.id.complete));
        // Polls the store for up to 20 idle passes; hw stays null if the homework has not arrived
        // by then.
        JsonObject hw = null;
        for (int i = 0; i < 20 && hw == null; i++) { // the picture is compressed first
            AppRun.idle();
            hw = AppRun.server().store.one("homework", "title", "Reading");
        }
        assertEquals("Chinese", Store.get(hw, "type"));
        // The stored picture path must be relative to the server's upload folder, which shows the
        // picture went up with the homework.
        assertTrue(Store.get(hw, "url").startsWith("../../upload/"));
        // Checked after the store lookup, since the form only finishes once sending is done.
        assertTrue(send.isFinishing());

        // all() switches to tab 1. The new homework is expected at position 0, ahead of the seeded
        // ones, with its one attachment counted in the fujian text.
        View first = row(all(pager), 0);
        assertEquals("Reading", ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals("附件1个", ((TextView) first.findViewById(R.id.fujian)).getText().toString());
        ((ViewPager) pager.findViewById(R.id.viewpager)).setCurrentItem(0);
        AppRun.idle();
        // Only the fragment whose key_type marks the today list is checked; every other fragment
        // is passed over.
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if ("HomeWorkViewHolder_TODAY".equals(f.getArguments().getString("key_type"))) {
                TRecyclerView today = (TRecyclerView) f.getView();
                assertEquals(1, today.getDatas().size()); // the seeded homework is older
                assertEquals("Reading", ((TextView) row(today, 0).findViewById(R.id.title)).getText().toString());
            }
        }
    }

    @Test
    public void homeworkWithoutTitleOrSubjectIsRefused() {
        SimpleViewPagerActivity pager = openHomework(AppRun.login("13800000001", "teach1"));
        AppRun.click(pager.findViewById(R.id.add));
        Activity send = AppRun.next(pager);
        AppRun.type(send, R.id.edtContent, "No title.");
        AppRun.click(send.findViewById(R.id.complete));
        // The same toast comes up whichever of title, content or subject is missing; the form
        // stays open so the entry can be corrected.
        assertEquals("标题,内容,科目不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());

        // Clearing the recorded toast stops the next assertion from passing on the toast left by
        // the first attempt.
        ShadowToast.reset();
        AppRun.click(pager.findViewById(R.id.add));
        send = AppRun.next(pager);
        AppRun.type(send, R.id.edtTitle, "Dictation"); // two subjects, none tapped
        AppRun.type(send, R.id.edtContent, "Write the ten words.");
        AppRun.click(send.findViewById(R.id.complete));
        assertEquals("标题,内容,科目不能为空", ShadowToast.getTextOfLatestToast());
        // A null lookup proves nothing was stored when a title and content were given but no
        // subject was tapped.
        assertNull(AppRun.server().store.one("homework", "title", "Dictation"));
    }

    @Test
    public void teacherCommentsRepliesAndDeletesTheReply() {
        SimpleViewPagerActivity pager = openHomework(AppRun.login("13800000001", "teach1"));
        AppRun.click(row(all(pager), "Sums page 12"));
        Activity detail = AppRun.next(pager);
        // The teacher-comment view on the detail screen leads to the comment list, where comments
        // and replies are added.
        AppRun.click(detail.findViewById(R.id.tv_teacher_comment));
        Activity comments = AppRun.next(detail);

        AppRun.click(comments.findViewById(R.id.add));
        AppRun.click(popupItem("文本评论"));
        sendText(comments, "Well done, class.");
        ListView lv = comments.findViewById(R.id.lst);
        assertEquals(1, lv.getAdapter().getCount());
        // The ListView row is built straight from the adapter with getView, so no layout pass is
        // needed to read its texts.
        View comment = lv.getAdapter().getView(0, null, lv);
        assertEquals("Well done, class.", ((TextView) comment.findViewById(R.id.content)).getText().toString());

        // The reply control on a comment row opens a second popup whose entries are replies rather
        // than new comments.
        AppRun.click(comment.findViewById(R.id.reply));
        AppRun.click(popupItem("文本回复"));
        sendText(comments, "Thank you.");
        // The reply is shown as a second row under the comment, so the adapter now holds two
        // items.
        assertEquals(2, lv.getAdapter().getCount());
        View reply = lv.getAdapter().getView(1, null, lv);
        assertEquals("Li Ming 回复", ((TextView) reply.findViewById(R.id.userName)).getText().toString());
        JsonObject stored = AppRun.server().store.one("homework_comments", "Msg", "Thank you.");
        // The reply is tied to its comment by storing the comment's SerID as its PreID.
        assertEquals(Store.get(AppRun.server().store.one("homework_comments", "Msg", "Well done, class."), "SerID"),
                Store.get(stored, "PreID"));

        AppRun.click(reply.findViewById(R.id.deleteIMG));
        // Deletion runs only after the confirm button of the dialog is clicked; the row count then
        // drops back to one.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNull(AppRun.server().store.one("homework_comments", "Msg", "Thank you."));
        assertEquals(1, lv.getAdapter().getCount());
    }

    @Test
    public void parentMarksHomeworkReadAndTheTeacherSeesIt() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        // Clicks the child at position 1 with id 1; the chosen child decides which class the
        // homework list loads.
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1); // Zhao Xiaoyu, class 201
        AppRun.idle();
        SimpleViewPagerActivity pager = openHomework(AppRun.next(choose));
        // A parent sees no add button, and below, no delete icon on rows either.
        assertEquals(View.GONE, pager.findViewById(R.id.add).getVisibility());
        View sums = row(all(pager), "Sums page 12");
        assertEquals("未读", ((TextView) sums.findViewById(R.id.readTX)).getText().toString());
        assertEquals(View.GONE, sums.findViewById(R.id.iv_delete).getVisibility());
        AppRun.click(sums);
        Activity detail = AppRun.next(pager);
        AppRun.click(detail.findViewById(R.id.tv_read));
        assertEquals("已读", ((TextView) detail.findViewById(R.id.tv_read)).getText().toString());
        // Exactly one read record for that homework and user must exist after the click.
        assertEquals(1, AppRun.server().store.where("homework_reads", "HWID", "5401", "uid", "301").size());
        // Opening the homework screen again from the detail screen loads a fresh list, whose row
        // must now show the read state.
        assertEquals("已读", ((TextView) row(all(openHomework(detail)), "Sums page 12").findViewById(R.id.readTX)).getText().toString());

        SimpleViewPagerActivity teachers = openHomework(AppRun.login("13800000001", "teach1"));
        AppRun.click(row(all(teachers), "Sums page 12"));
        Activity teacherDetail = AppRun.next(teachers);
        AppRun.click(teacherDetail.findViewById(R.id.tv_read));
        Activity readers = AppRun.next(teacherDetail);
        // The reader list is laid out the same way as in row(list, int) so the holder at position
        // 0 can be reached.
        RecyclerView rv = ((TRecyclerView) readers.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        View first = rv.findViewHolderForAdapterPosition(0).itemView;
        // The parent who just marked the homework read is listed first, with the read text.
        assertEquals("Zhao Xiaoyu家长", ((TextView) first.findViewById(R.id.userName)).getText().toString());
        assertEquals("已读", ((TextView) first.findViewById(R.id.readTX)).getText().toString());
    }

    @Test
    public void parentCommentsWithVoiceAndTheHomeworkTurnsRead() throws Exception {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1); // Zhao Xiaoyu, class 201
        AppRun.idle();
        SimpleViewPagerActivity pager = openHomework(AppRun.next(choose));
        AppRun.click(row(all(pager), "Spelling list"));
        Activity detail = AppRun.next(pager);
        AppRun.click(detail.findViewById(R.id.tv_teacher_comment));
        Activity comments = AppRun.next(detail);
        AppRun.click(comments.findViewById(R.id.add));
        AppRun.click(popupItem("语音评论"));
        // Peeked before the permission grant and AppRun.next, for the same reason as in sendText.
        Intent started = shadowOf(comments).peekNextStartedActivity();
        // the user lets the app record, on a phone with a memory card that has room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        Activity voice = AppRun.next(comments);
        // The recorder screen checks for mounted external storage with free space. ShadowStatFs
        // reports 100000 blocks in total, all of them free and available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
        View record = voice.findViewById(R.id.record);
        // Pressing the record view starts a recording and releasing it ends it. The event times
        // are 1500 ms apart.
        record.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The real sleep lets wall-clock time pass between press and release as well, matching the
        // gap in the event times.
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(0, 1500, MotionEvent.ACTION_UP, 0, 0, 0));
        AppRun.idle();
        // The voice view becomes visible only once a recording has been made.
        assertEquals(View.VISIBLE, voice.findViewById(R.id.voice).getVisibility());
        AppRun.type(voice, R.id.content, "Read aloud at home");
        AppRun.click(voice.findViewById(R.id.send));
        // As in sendText, the recorder's result is handed back by hand so the comment list
        // reloads.
        shadowOf(comments).receiveResult(started, shadowOf(voice).getResultCode(), null);
        AppRun.idle();

        JsonObject stored = AppRun.server().store.one("homework_comments", "Msg", "Read aloud at home");
        assertEquals("3", Store.get(stored, "FileType"));
        assertEquals("301", Store.get(stored, "userserid"));
        // The stored comment carries the parent's user id and a link to an .amr file, the
        // recording that was uploaded.
        assertTrue(Store.get(stored, "Url").endsWith(".amr"));
        ListView lv = comments.findViewById(R.id.lst);
        assertEquals(View.VISIBLE, lv.getAdapter().getView(0, null, lv).findViewById(R.id.voice).getVisibility());
        // Posting the voice comment also stores a read record for that homework and user, with no
        // separate read click.
        assertEquals(1, AppRun.server().store.where("homework_reads", "HWID", "5402", "uid", "301").size());
    }

    @Test
    public void teacherDeletesHomework() {
        SimpleViewPagerActivity pager = openHomework(AppRun.login("13800000001", "teach1"));
        // The delete icon, visible on the teacher's rows, asks for confirmation; once confirmed,
        // the homework row is gone from the store.
        AppRun.click(row(all(pager), "Spelling list").findViewById(R.id.iv_delete));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNull(AppRun.server().store.one("homework", "title", "Spelling list"));
    }
}
