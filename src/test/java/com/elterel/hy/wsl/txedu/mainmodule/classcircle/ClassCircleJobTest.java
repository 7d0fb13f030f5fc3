/*
 * Tests the class circle feed through the real screens against the test server's store. Teachers,
 * and a parent acting as the child, post with a picture, like, comment, reply and delete; refused
 * inputs leave the store unchanged. The helpers open the circle, read the feed's data list, lay
 * out rows, pull to refresh, click into the latest popup and confirm dialogs. The post helper
 * drives the whole send path: it starts the upload service by hand and polls the store until the
 * new row appears. After each change, a pull reloads the feed so that the assertions check what
 * the next load returns.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.FragmentActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.ClassHonourJobTest;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.JsonObject;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** The class circle feed (module 23, FragmentActivity flag 2): post, like, comment, reply, delete. */
@RunWith(RobolectricTestRunner.class)
public class ClassCircleJobTest {

    /** Opens the circle as the module grid's tile 23 does (the tile's api url empty). */
    private FragmentActivity openCircle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        intent.putExtra("apiUrl", "");
        intent.setFlags(2);
        intent.putExtra("name", "班级圈");
        return (FragmentActivity) AppRun.open(intent);
    }

    private static List<AllClassCircleInfo> feed(Activity circle) {
        // Returns the data list held by the SimpleRecycleView, not its views, so that posts can be
        // found by title even when their rows are not laid out.
        return ((SimpleRecycleView<AllClassCircleInfo>) circle.findViewById(R.id.srv)).getDatas();
    }

    /** The row of the feed's item i (the list's first position is its head). */
    private static View row(Activity circle, int i) {
        RecyclerView rv = ((SimpleRecycleView) circle.findViewById(R.id.srv)).getRecyclerview();
        // Laying the list out into a tall 1080 by 20000 area gives holders to rows far down the
        // list; feed item 0 is adapter position 1 because the head takes position 0.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i + 1).itemView;
    }

    /** A pull on the list, as the user's swipe ends. */
    private static void pull(Activity circle) throws Exception {
        SwipeRefreshLayout swipe = circle.findViewById(R.id.swiperefresh);
        // The refresh listener is read by reflection from SwipeRefreshLayout's private mListener
        // field and called directly, which is the call a finished swipe makes. If the support
        // library names the field differently, getDeclaredField throws NoSuchFieldException.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        AppRun.idle();
    }

    private static void clickPopup(int id) {
        // The popup is the last one shown in the application, so this must follow right after the
        // click that opens it.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        AppRun.click(popup.getContentView().findViewById(id));
    }

    private static void confirmDialog(Fragment host) {
        // Dialogs here are children of the feed fragment, so the search runs in its child fragment
        // manager. The first DialogFragment found is confirmed, and a missing one fails the test.
        for (Fragment f : host.getChildFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                AppRun.click(((DialogFragment) f).getDialog().findViewById(R.id.btn_confirm));
                return;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Posts the words with one picture through the add button, as a user would; the row the server then holds. */
    private static JsonObject post(FragmentActivity circle, String words) throws Exception {
        AppRun.click(circle.findViewById(R.id.add));
        clickPopup(R.id.tv_text);
        Activity send = AppRun.next(circle);
        ClassHonourJobTest.pickPicture(send);
        AppRun.type(send, R.id.edtContent, words);
        AppRun.click(send.findViewById(R.id.complete));
        // the send path compresses the pictures (no request meanwhile), then hands the upload to
        // UpLoadModuleService, which Android would start
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The service may not be started by the first idle, so the loop idles up to twenty times
        // and takes the first started-service intent it finds.
        for (int i = 0; i < 20 && upload == null; i++) {
            AppRun.idle();
            upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // Robolectric does not run a started service on its own, so the service is built from that
        // intent and given one start command with flags 0 and start id 1.
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        // The loop below polls the store for a row whose title is the posted words, idling between
        // looks. After twenty rounds without it, the method returns null.
        JsonObject kept = null;
        // the service compresses the picture before it sends, so the first quiet spell may come early
        for (int i = 0; i < 20 && kept == null; i++) {
            AppRun.idle();
            kept = AppRun.server().store.one("circles", "title", words);
        }
        return kept;
    }

    @Test
    public void teacherPostsPicturesAndTheFeedShowsThemServedBack() throws Exception {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        // The lookup throws if the seeded post is absent, so it checks that the first load is done
        // before posting.
        indexOf(circle, "Class picnic");

        JsonObject kept = post(circle, "Spring outing");
        // The post is kept under the teacher's user id. The refresh then puts it first in the
        // feed, carrying the image path the store holds.
        assertEquals("1001", Store.get(kept, "userid"));
        pull(circle);
        AllClassCircleInfo first = feed(circle).get(0);
        assertEquals("Spring outing", first.getTitle());
        assertEquals(Store.get(kept, "imgurl"), first.getImageUrl());
        // the picture as the row's grid asks for it
        HttpURLConnection c = (HttpURLConnection) new URL(Constants_api.SERVER + ImageUtils.getImageUrl(first.getImageUrl())).openConnection();
        try (InputStream in = c.getInputStream()) {
            // A 200 answer with at least one byte of body shows that the stored picture is served
            // from the built URL.
            assertEquals(200, c.getResponseCode());
            assertTrue(in.read() >= 0);
        }
    }

    /** Logs the parent of 301 (class 201) in and chooses that child. */
    private static void parentOfXiaoyu() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
    }

    private static int indexOf(Activity circle, String title) {
        List<AllClassCircleInfo> feed = feed(circle);
        for (int i = 0; i < feed.size(); i++) {
            if (title.equals(feed.get(i).getTitle())) {
                return i;
            }
        }
        throw new AssertionError(title + " not in the feed");
    }

    @Test
    public void likeCommentReplyAndDeleteChangeTheNextLoad() throws Exception {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        // The feed fragment in the container hosts the delete dialog that is confirmed later.
        Fragment fragment = circle.getSupportFragmentManager().findFragmentById(R.id.container);
        Store store = AppRun.server().store;

        // Each step looks the post's row up again by title rather than keeping a view, so a
        // rebuilt row is found afresh.
        AppRun.click(row(circle, indexOf(circle, "Class picnic")).findViewById(R.id.showPop));
        clickPopup(R.id.zan);
        AppRun.click(row(circle, indexOf(circle, "Class picnic")).findViewById(R.id.showPop));
        // Comments and replies are typed into the circle screen's own frendsedit field and sent
        // with frendssend.
        clickPopup(R.id.comment);
        AppRun.type(circle, R.id.frendsedit, "What a sunny day");
        AppRun.click(circle.findViewById(R.id.frendssend));
        // a reply to the parent's comment, the first in the post's list
        ListView comments = row(circle, indexOf(circle, "Class picnic")).findViewById(R.id.listView);
        // Clicking the first comment turns the next send into a reply to that comment's author,
        // which the store records as reuserid 1003 below.
        comments.performItemClick(null, 0, 0);
        AppRun.type(circle, R.id.frendsedit, "Thank you all");
        AppRun.click(circle.findViewById(R.id.frendssend));

        pull(circle);
        AllClassCircleInfo picnic = feed(circle).get(indexOf(circle, "Class picnic"));
        // After the pull, the teacher's like is second in the praise list, and the row's praise
        // text joins both names with a comma, the earlier liker first.
        assertEquals("Li Ming", picnic.getPrlist().get(1).getTeaName());
        assertEquals("Zhao Lei家长,Li Ming老师",
                ((android.widget.TextView) row(circle, indexOf(circle, "Class picnic")).findViewById(R.id.praisePeople)).getText().toString());
        // The reply sits in the first comment's own list, while the new top-level comment comes
        // after that comment, at index 1.
        assertEquals("Thank you all", picnic.getAclist().get(0).getAclist1().get(0).getReplyMemo());
        assertEquals("1003", Store.get(store.one("circle_comments", "memo", "Thank you all"), "reuserid"));
        assertEquals("What a sunny day", picnic.getAclist().get(1).getReplyMemo());

        AppRun.click(row(circle, indexOf(circle, "Maths contest")).findViewById(R.id.deleteIMG));
        confirmDialog(fragment);
        // The store row is gone right after the confirm and before any reload, so the delete goes
        // out when the dialog is confirmed.
        assertEquals(null, store.one("circles", "id", "6004"));
        pull(circle);
        for (AllClassCircleInfo post : feed(circle)) {
            assertTrue(!"Maths contest".equals(post.getTitle()));
        }
    }

    @Test
    public void aCommentWithSymbolsIsRefusedAndNotSent() throws Exception {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        int before = AppRun.server().store.rows("circle_comments").size();
        AppRun.click(row(circle, 0).findViewById(R.id.showPop));
        clickPopup(R.id.comment);
        // The parentheses make the text refused, and the store's comment count is compared with
        // the count read before typing.
        AppRun.type(circle, R.id.frendsedit, "Great (really)");
        AppRun.click(circle.findViewById(R.id.frendssend));
        assertEquals("含有特殊字符...", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRun.server().store.rows("circle_comments").size());
    }

    @Test
    public void aPostWithoutPicturesIsRefused() throws Exception {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        int before = AppRun.server().store.rows("circles").size();
        AppRun.click(circle.findViewById(R.id.add));
        clickPopup(R.id.tv_text);
        Activity send = AppRun.next(circle);
        AppRun.type(send, R.id.edtContent, "Only words");
        AppRun.click(send.findViewById(R.id.complete));
        assertEquals("您还尚未选择图片呢~~", ShadowToast.getTextOfLatestToast());
        // With no upload service started and no row added, a refused post sends nothing at all.
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService());
        assertEquals(before, AppRun.server().store.rows("circles").size());
    }

    @Test
    public void parentLikesAsTheChildAndMayDeleteOnlyTheChildsPosts() {
        parentOfXiaoyu();
        FragmentActivity circle = openCircle();
        // The delete icon shows on the child's own post and stays hidden on the other post.
        assertEquals(View.VISIBLE, row(circle, indexOf(circle, "Autumn leaves")).findViewById(R.id.deleteIMG).getVisibility());
        assertEquals(View.GONE, row(circle, indexOf(circle, "Reading corner")).findViewById(R.id.deleteIMG).getVisibility());

        AppRun.click(row(circle, indexOf(circle, "Autumn leaves")).findViewById(R.id.showPop));
        clickPopup(R.id.zan);
        // The like is stored as the child, with the child's id, name and user type S, and the row
        // then lists only the child's name.
        JsonObject like = AppRun.server().store.one("circle_likes", "staticid", "6005");
        assertEquals("301", Store.get(like, "userid"));
        assertEquals("Zhao Xiaoyu", Store.get(like, "name"));
        assertEquals("S", Store.get(like, "usertype"));
        assertEquals("Zhao Xiaoyu",
                ((android.widget.TextView) row(circle, indexOf(circle, "Autumn leaves")).findViewById(R.id.praisePeople)).getText().toString());
    }

    @Test
    public void theFeedComesFiveAPageAndTheNextPageWhenScrolledToTheEnd() {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        // The first load holds five posts.
        assertEquals(5, feed(circle).size());
        RecyclerView rv = ((SimpleRecycleView) circle.findViewById(R.id.srv)).getRecyclerview();
        // Scrolling to the last adapter position and letting three seconds of main-looper time
        // pass runs the smooth scroll to the end, which brings in the next page.
        rv.smoothScrollToPosition(rv.getAdapter().getItemCount() - 1);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
        AppRun.idle();
        List<AllClassCircleInfo> feed = feed(circle);
        assertTrue(feed.size() > 5);
        // The sixth post, the first of the second page, compares no greater than the fifth by edit
        // date, so the pages keep one descending order.
        assertTrue(feed.get(5).getEditdate().compareTo(feed.get(4).getEditdate()) <= 0);
    }

    @Test
    public void aPostWithoutWordsIsRefused() {
        AppRun.login("13800000001", "teach1");
        FragmentActivity circle = openCircle();
        AppRun.click(circle.findViewById(R.id.add));
        clickPopup(R.id.tv_text);
        Activity send = AppRun.next(circle);
        // Text made only of spaces is refused like empty text, and the send screen stays open.
        AppRun.type(send, R.id.edtContent, "   ");
        AppRun.click(send.findViewById(R.id.complete));
        assertEquals(send.getString(R.string.title_content_not_null), ShadowToast.getTextOfLatestToast());
        assertTrue(!send.isFinishing());
    }

    @Test
    public void parentPostsInTheChildsName() throws Exception {
        parentOfXiaoyu();
        FragmentActivity circle = openCircle();
        JsonObject kept = post(circle, "Kite flying");
        // A parent's post is kept under the child's id 301 with user type S; the row shows the
        // child's name, and its delete icon is visible.
        assertEquals("301", Store.get(kept, "userid"));
        assertEquals("S", Store.get(kept, "usertype"));
        pull(circle);
        int i = indexOf(circle, "Kite flying");
        assertEquals("Zhao Xiaoyu", ((android.widget.TextView) row(circle, i).findViewById(R.id.userName)).getText().toString());
        assertEquals(View.VISIBLE, row(circle, i).findViewById(R.id.deleteIMG).getVisibility());
    }
}
