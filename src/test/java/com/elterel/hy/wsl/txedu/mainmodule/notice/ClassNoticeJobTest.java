/*
 * Robolectric tests that drive the class notice list as a teacher and as a parent, check the store
 * behind AppRun.server(), and check the file the server hands out. The helpers open the list with
 * the extras a module tile uses, reach rows by position or by the end of their content text, and
 * choose a form from the add popup. Posting a notice comes in two steps. send fills in the picture
 * form and returns the service intent the form started. upload then runs UpLoadModuleService on
 * that intent, because Robolectric does not run started services by itself. NoticeRetryJobTest
 * reuses these helpers, so their order and return values are shared.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.ClassHonourJobTest;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import schoolserver.Store;

/** Class notices (module 1, SimpleTrv 4): list, post with pictures, delete; the form's checks. */
@RunWith(RobolectricTestRunner.class)
public class ClassNoticeJobTest {

    /** Module 1's tile as ModuleFragment starts it. */
    static SimpleTrvActivity openNotices(Activity from) {
        // Sets the extras SimpleTrvActivity needs for the notice list: an empty APIURL, modeType
        // "1", the name and flag 4. AppRun.open returns the started activity.
        Intent intent = new Intent(from, SimpleTrvActivity.class);
        intent.putExtra("APIURL", "");
        intent.putExtra("modeType", "1");
        intent.putExtra("name", "班级通知");
        intent.setFlags(4);
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    public static View row(Activity list, int position) {
        // The list must hold a TRecyclerView with id trv. The reader list reuses this helper too.
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        // A 720 by 4000 layout binds the rows that fit. A position beyond them has no holder, and
        // the itemView access then throws.
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The row whose title is the given one. */
    public static View row(Activity list, String title) {
        // Matches with endsWith on the content text, so a row whose content has extra text before
        // the title also matches. With no match, the loop ends with the exception from row(list,
        // int) at the first unbound position.
        for (int i = 0; ; i++) {
            View row = row(list, i);
            if (((TextView) row.findViewById(R.id.content)).getText().toString().endsWith(title)) {
                return row;
            }
        }
    }

    static Activity choose(Activity list, String item) {
        AppRun.click(list.findViewById(R.id.add));
        // Clicking add shows a popup. Only the latest popup window is searched, and the first view
        // with matching text is clicked.
        View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ArrayList<View> found = new ArrayList<>();
        content.findViewsWithText(found, item, View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
        // The started form is returned as the next activity of the list.
        return AppRun.next(list);
    }

    @Test
    public void teacherPostsANoticeWithAPictureAndItIsListedAndServed() throws Exception {
        SimpleTrvActivity list = openNotices(AppRun.login("13800000001", "teach1"));
        assertEquals("Sports day", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());

        // send returns the service intent without running it, and upload runs it and returns the
        // stored notice, or null if it never arrives.
        JsonObject posted = upload(send(list, "Parents meeting"), "Parents meeting");
        assertEquals("201", Store.get(posted, "classid"));
        String fileurl = Store.get(posted, "fileurl");
        assertTrue(fileurl, fileurl.startsWith("../../upload/"));
        // Builds the file's URL from the server address and the stored relative path, then opens
        // it. read() returns -1 on an empty stream, so a value of zero or more means at least one
        // byte was served.
        try (InputStream in = new URL(Constants_api.SERVER + ImageUtils.getImageUrl(fileurl)).openStream()) {
            assertTrue(in.read() >= 0);
        }
        View first = row(list, 0);
        assertEquals("Parents meeting", ((TextView) first.findViewById(R.id.content)).getText().toString());
        // The new notice is first in the list, and its mark shows it was posted through the
        // picture form.
        assertEquals("图文通知", ((TextView) first.findViewById(R.id.markTV)).getText().toString());
    }

    /** Fills in the picture notice form and sends it; returns the upload the form started. */
    static Intent send(SimpleTrvActivity list, String title) throws Exception {
        Activity send = choose(list, "图文通知");
        AppRun.type(send, R.id.edtTitle, title);
        AppRun.type(send, R.id.edtContent, "Meeting on Monday at six.");
        ClassHonourJobTest.pickPicture(send);
        AppRun.click(send.findViewById(R.id.complete));
        // The form does not upload itself. It starts UpLoadModuleService, and that intent is
        // returned for upload to run.
        Intent upload = shadowOf(send).getNextStartedService();
        assertEquals(UpLoadModuleService.class.getName(), upload.getComponent().getClassName());
        return upload;
    }

    /** Runs the upload service as Android would; returns the notice the stand-in then holds. */
    static JsonObject upload(Intent upload, String title) {
        // startCommand is given flags 0 and start id 1, the way Android would deliver a first
        // start.
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        JsonObject posted = null;
        // Polls for up to 20 idle passes; the result stays null if the notice has not been stored
        // by then.
        for (int i = 0; i < 20 && posted == null; i++) { // the pictures are compressed first
            AppRun.idle();
            posted = AppRun.server().store.one("notices", "title", title);
        }
        return posted;
    }

    @Test
    public void teacherDeletesHisNotice() {
        SimpleTrvActivity list = openNotices(AppRun.login("13800000001", "teach1"));
        AppRun.click(row(list, "Old timetable").findViewById(R.id.deleteIMG));
        // The delete only happens once the confirm button in the dialog is clicked.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertNull(AppRun.server().store.one("notices", "title", "Old timetable"));
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        // Checks every adapter position except the last one for the deleted title.
        for (int i = 0; i < rv.getAdapter().getItemCount() - 1; i++) {
            assertTrue(!"Old timetable".equals(((TextView) row(list, i).findViewById(R.id.content)).getText().toString()));
        }
    }

    @Test
    public void parentReadsANoticeAndTheTeacherSeesWhoRead() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1); // Zhao Xiaoyu, class 201
        AppRun.idle();
        SimpleTrvActivity list = openNotices(AppRun.next(choose));
        // A parent has no add button.
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        View sports = row(list, "Sports day");
        // The read state shows as a drawable, so the test compares the resource the drawable was
        // created from, first unread and later read.
        assertEquals(R.mipmap.unread, shadowOf(((ImageView) sports.findViewById(R.id.readIMG)).getDrawable()).getCreatedFromResId());
        AppRun.click(sports);
        Activity detail = AppRun.next(list);
        TextView button = detail.findViewById(R.id.button);
        assertEquals("标记为已读", button.getText().toString());
        AppRun.click(button);
        assertEquals("已阅读", button.getText().toString());
        // Marking read stores a record keyed by the notice's serid and the user's uid.
        assertNotNull(AppRun.server().store.one("notice_reads", "serid", "5001", "uid", "301"));
        // Finding the row again after returning from the detail shows that the list itself was
        // updated.
        assertEquals(R.mipmap.read, shadowOf(((ImageView) row(list, "Sports day").findViewById(R.id.readIMG)).getDrawable()).getCreatedFromResId());

        SimpleTrvActivity teachers = openNotices(AppRun.login("13800000001", "teach1"));
        AppRun.click(row(teachers, "Sports day"));
        Activity teacherDetail = AppRun.next(teachers);
        AppRun.click(teacherDetail.findViewById(R.id.button));
        // On the teacher's side, the detail button opens the reader list instead of marking the
        // notice read.
        Activity readers = AppRun.next(teacherDetail);
        assertEquals("Zhao Xiaoyu家长", ((TextView) row(readers, 0).findViewById(R.id.userName)).getText().toString());
        assertEquals("已读", ((TextView) row(readers, 0).findViewById(R.id.readTX)).getText().toString());
        // The reader list shows read and unread entries: the parent who read the notice is first,
        // and the next entry is unread.
        assertEquals("未读", ((TextView) row(readers, 1).findViewById(R.id.readTX)).getText().toString());
    }

    @Test
    public void aNoticeWithoutTitleIsNotSent() {
        SimpleTrvActivity list = openNotices(AppRun.login("13800000001", "teach1"));
        // The text form, opened from the same popup, is used here with content but no title.
        Activity send = choose(list, "文本通知");
        AppRun.type(send, R.id.edtContent, "No title here.");
        AppRun.click(send.findViewById(R.id.complete));
        assertEquals(send.getString(R.string.title_content_not_null), ShadowToast.getTextOfLatestToast());
        // No service was started, so no upload was attempted.
        assertNull(shadowOf(send).getNextStartedService());
    }
}
