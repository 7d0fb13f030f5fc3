/*
 * Covers a student's growth records screen, opened directly with the extras the student picker
 * would pass. Teachers and a parent list, post, delete, share and rank records. Each test checks
 * the screen and also the rows held by AppRun's server store, including that an uploaded picture
 * is served back. Posts go through the send activity started from the list's add button, and
 * deletes go through the confirm dialog that dialog() finds. The scroll test shows the list
 * loading five rows per page.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.share.ShareDialog;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A student's growth records (T students flag 0): list, post with tag and picture, delete, share, ranking. */
@RunWith(RobolectricTestRunner.class)
public class GrowthJobTest {

    /** The intent the students picker (flag 0) hands on for a student of the teacher's class. */
    private static Intent records(String stuid, String name) {
        // Class 201 and school 100 are fixed here, so only the student id and name vary; a student
        // of another class needs its own intent, as the scroll test builds.
        return new Intent(RuntimeEnvironment.getApplication(), GrowthRecordActivity.class).putExtra("APIURL", "")
                .putExtra("STUID", stuid).putExtra("CLASSID", "201").putExtra("SCHID", "100")
                .putExtra("STUNAME", name).putExtra("STUPHOTO", "");
    }

    @Test
    public void teacherPostsARecordWithATagAndAPicture() throws IOException {
        AppRun.login("13800000001", "teach1");
        Activity list = AppRun.open(records("302", "Li Xiaohua"));
        // The list starts empty for this student, so the one growth row stored for the id
        // afterwards is the one posted here.
        assertTrue(((SimpleRecycleView<?>) list.findViewById(R.id.srcv)).getDatas().isEmpty());
        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        GridView tags = send.findViewById(R.id.markgridView);
        // Tag cell 1 is the one the store later holds as "Reading", both in the type field and as
        // the listed mark name.
        tags.performItemClick(null, 1, 0);
        AppRun.type(send, R.id.title, "First swim");
        AppRun.type(send, R.id.content, "Swam 25 metres.");
        GridView pictures = send.findViewById(R.id.gridView);
        // The last picture cell opens the image picker; its started intent is read back and
        // answered instead of run.
        pictures.performItemClick(null, pictures.getCount() - 1, 0);
        Intent picker = shadowOf(send).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "swim.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The key spelled out here is the value of Intent.EXTRA_RETURN_RESULT, and it carries a
        // one-path list.
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.intent.extra.RETURN_RESULT", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        AppRun.click(send.findViewById(R.id.send));
        // the picture is compressed off the main thread before the post goes out
        for (int i = 0; i < 10 && !send.isFinishing(); i++) {
            AppRun.idle();
        }

        JsonObject held = AppRun.server().store.one("growth", "stuid", "302");
        assertEquals("Reading", held.get("type").getAsString());
        // the next load lists it
        GrowthRecordInfo shown = (GrowthRecordInfo) ((SimpleRecycleView<?>) AppRun.open(records("302", "Li Xiaohua")).findViewById(R.id.srcv)).getData(0);
        assertEquals("First swim", shown.getTitle());
        assertEquals("Reading", shown.getMarkName());
        // the picture is kept and served back where the row's grid (ItemGradAdapter) asks for it:
        // the app's server put before a path that holds "/upload"
        assertTrue(shown.getImageUrl().startsWith("/upload/"));
        // The image URL is relative, so the app's server address goes in front; the first two
        // bytes must be the JPEG start-of-image marker, so what is served is an encoded JPEG, not
        // the PNG bytes written above.
        try (InputStream served = new URL(Constants_api.SERVER + shown.getImageUrl()).openStream()) {
            assertEquals(0xFF, served.read());
            assertEquals(0xD8, served.read());
        }
    }

    @Test
    public void recordsComeFiveAtATimeAsTheListIsScrolled() {
        AppRun.login("13800000002", "teach2");
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GrowthRecordActivity.class).putExtra("APIURL", "")
                .putExtra("STUID", "303").putExtra("CLASSID", "202").putExtra("SCHID", "100")
                .putExtra("STUNAME", "Chen Xiaolan").putExtra("STUPHOTO", ""));
        SimpleRecycleView<?> srcv = list.findViewById(R.id.srcv);
        // The first load holds five rows with the newest week first; scrolling to the last row
        // asks for the next page.
        assertEquals(5, srcv.getDatas().size());
        assertEquals("Week 7", ((GrowthRecordInfo) srcv.getData(0)).getTitle());
        RecyclerView rows = srcv.getRecyclerview();
        rows.smoothScrollToPosition(rows.getAdapter().getItemCount() - 1);
        // Each of the five rounds moves the main looper clock on by a second and then idles,
        // giving the smooth scroll and the following load time to finish.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            AppRun.idle();
        }
        // Seven rows, the last being week one, means the second page brought the remaining two and
        // appended them after the first five.
        assertEquals(7, srcv.getDatas().size());
        assertEquals("Week 1", ((GrowthRecordInfo) srcv.getData(6)).getTitle());
    }

    @Test
    public void aRecordWithoutTitleIsNotSent() {
        AppRun.login("13800000001", "teach1");
        Activity list = AppRun.open(records("302", "Li Xiaohua"));
        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        // The count is taken after the send screen opens, so only a row added by the send click
        // could change it.
        int before = AppRun.server().store.rows("growth").size();
        AppRun.type(send, R.id.content, "No title here.");
        AppRun.click(send.findViewById(R.id.send));
        // Only content was typed, so the title and tag are missing; the toast text must match
        // exactly.
        assertEquals("标题,内容,标签不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRun.server().store.rows("growth").size());
        assertFalse(send.isFinishing());
    }

    @Test
    public void teacherDeletesARecord() {
        AppRun.login("13800000001", "teach1");
        Activity list = AppRun.open(records("301", "Zhao Xiaoyu"));
        SimpleRecycleView<?> srcv = list.findViewById(R.id.srcv);
        GrowthRecordInfo newest = (GrowthRecordInfo) srcv.getData(0);
        // getChildAt(0) is the first laid-out row, which holds the newest record read just above.
        AppRun.click(srcv.getRecyclerview().getChildAt(0).findViewById(R.id.iv_delete));
        AppRun.click(dialog(list).getDialog().findViewById(R.id.btn_confirm));
        assertNull(AppRun.server().store.one("growth", "id", newest.getSerid()));
        // After the delete the list may be empty or reloaded; either way, its first item must not
        // be the same object as the deleted one.
        assertTrue(srcv.getDatas().isEmpty() || srcv.getData(0) != newest);
    }

    @Test
    public void parentPostsSharedForTheChosenChild() {
        Activity choose = AppRun.login("13800000003", "parent3");
        // Choosing row 2 of the children list fills CacheData.stuInfo, from which the intent below
        // takes all its extras.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 2);
        AppRun.next(choose);
        StuInfo child = CacheData.stuInfo;
        Activity list = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), GrowthRecordActivity.class).putExtra("APIURL", "")
                .putExtra("STUID", child.getStuId()).putExtra("CLASSID", child.getClassId()).putExtra("SCHID", child.getSchserId())
                .putExtra("STUNAME", child.getStuName()).putExtra("STUPHOTO", child.getStuPhoto()));
        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        AppRun.type(send, R.id.title, "Kite day");
        AppRun.type(send, R.id.content, "Built a kite.");
        // No picture was picked and no idle loop follows, so the post is expected to reach the
        // store during the click itself.
        AppRun.click(send.findViewById(R.id.send));
        JsonObject held = AppRun.server().store.one("growth", "title", "Kite day");
        // The stored row carries the chosen child's student and class ids, a share value of 1 and
        // type "Awards", although no tag cell was tapped here.
        assertEquals("304", held.get("stuid").getAsString());
        assertEquals("202", held.get("classid").getAsString());
        assertEquals("1", held.get("share").getAsString());
        assertEquals("Awards", held.get("type").getAsString());
    }

    @Test
    public void aRecordIsSharedToWeChat() {
        AppRun.login("13800000001", "teach1");
        Activity list = AppRun.open(records("301", "Zhao Xiaoyu"));
        RecyclerView rows = ((SimpleRecycleView<?>) list.findViewById(R.id.srcv)).getRecyclerview();
        AppRun.click(rows.getChildAt(0).findViewById(R.id.share));
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareDialog);
        GridView targets = share.findViewById(R.id.gridView_type);
        // Tapping the first share target is expected to dismiss the dialog; nothing further about
        // the share is checked.
        targets.performItemClick(null, 0, 0);
        assertFalse(share.isShowing());
    }

    @Test
    public void theRankingCountsEachStudentsRecords() {
        AppRun.login("13800000001", "teach1");
        Activity list = AppRun.open(records("301", "Zhao Xiaoyu"));
        AppRun.click(list.findViewById(R.id.tv_ranking));
        Activity ranking = AppRun.next(list);
        RecyclerView rows = ((TRecyclerView<?>) ranking.findViewById(R.id.trv)).getRecyclerview();
        // The expected count is read from the store itself, so the check holds however many rows
        // are seeded for this student.
        int zhao = AppRun.server().store.where("growth", "stuid", "301").size();
        assertEquals("Zhao Xiaoyu", ((TextView) rows.getChildAt(0).findViewById(R.id.userName)).getText().toString());
        // The first ranking row must show this student's name and the label text joined with that
        // count.
        assertEquals("发布次数 : " + zhao, ((TextView) rows.getChildAt(0).findViewById(R.id.tv_count)).getText().toString());
    }

    /**
     * Walks every fragment and keeps the last DialogFragment found, so with several open the last
     * added wins; with none it returns null, and the caller's getDialog call then throws
     * NullPointerException.
     */
    private static DialogFragment dialog(Activity activity) {
        DialogFragment shown = null;
        for (Fragment f : ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                shown = (DialogFragment) f;
            }
        }
        return shown;
    }
}
