/*
 * Robolectric tests for the parent reminder list, opened as SimpleTrvActivity with flag 21. A
 * parent sends text, picture and voice reminders through the add button's popup, deletes one, and
 * plays a voice row. The tests also check what is refused and that a teacher cannot send. The
 * helpers open the list, read its beans, lay out a row, pick a popup entry by its label and find
 * the open DialogFragment. The tests check state in three places: the recycler's data, the server
 * store's exhorts rows and the files the app writes.
 */
package com.elterel.hy.wsl.txedu.mainmodule.remind;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.ClassHonourJobTest;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ParentRemindBean;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import schoolserver.Store;

/** Parent reminders (module 21, SimpleTrv 21): list, send text, picture (AllSendPicActivity 8) or voice (SendVoiceActivity 3), delete. */
@RunWith(RobolectricTestRunner.class)
public class ParentRemindJobTest {

    /** Logs the parent of 301 (class 201) in and chooses that child. */
    private static void parentOfXiaoyu() {
        Activity choose = AppRun.login("13800000003", "parent3");
        // Position 1 of the choose list is the child whose reminders the tests expect.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
    }

    /** Opens the reminders as the module grid's tile 21 does. */
    private SimpleTrvActivity openReminders() {
        // A user must already be logged in, because the list loads for the current user and chosen
        // child.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class);
        intent.setFlags(21);
        intent.putExtra("name", "家长叮咛");
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    private static List<ParentRemindBean> reminders(Activity list) {
        // getDatas returns the recycler's current beans, so calling it after a reload sees the new
        // data.
        return ((TRecyclerView<ParentRemindBean>) list.findViewById(R.id.trv)).getDatas();
    }

    /**
     * Builds a new list of reminder texts on each call. Tests call it again after every change
     * instead of keeping the result.
     */
    private static List<String> contents(Activity list) {
        List<String> contents = new ArrayList<>();
        for (ParentRemindBean r : reminders(list)) {
            contents.add(r.getExhort_content());
        }
        return contents;
    }

    private static View row(Activity list, int i) {
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        // Lays the recycler out tall enough that the row at position i has a bound view holder;
        // otherwise findViewHolderForAdapterPosition finds nothing.
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    /** Taps the add button's popup row with the given words. */
    private static void choose(Activity list, String kind) {
        AppRun.click(list.findViewById(R.id.add));
        // The popup exists only after the add button is clicked, and the application shadow
        // returns the most recently shown one.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ViewGroup rows = popup.getContentView().findViewById(R.id.ll_content);
        // Only TextView children whose text equals kind exactly are matched. The first match is
        // clicked, and if nothing matches the method fails with AssertionError instead of clicking
        // nothing.
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i) instanceof TextView && kind.equals(((TextView) rows.getChildAt(i)).getText().toString())) {
                AppRun.click(rows.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no " + kind);
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        // Returns the first DialogFragment the support fragment manager holds, or fails when there
        // is none. With several dialogs open, the order of getFragments decides which one is
        // returned.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                return (DialogFragment) f;
            }
        }
        throw new AssertionError("no dialog");
    }

    @Test
    public void parentSendsATextReminderAndDeletesIt() {
        parentOfXiaoyu();
        SimpleTrvActivity list = openReminders();
        // The chosen child's class reminders are listed, and a reminder from another class is not.
        assertTrue(contents(list).contains("Please remind Xiaoyu to bring her coat"));
        assertTrue(!contents(list).contains("Xiaolan has a dentist visit on Friday"));

        choose(list, "文字叮咛");
        DialogFragment write = dialog(list);
        ((EditText) write.getDialog().findViewById(R.id.edt)).setText("Xiaoyu will be picked up at four");
        AppRun.click(write.getDialog().findViewById(R.id.txt_send));
        // The new reminder is looked up in the server store by its text, and stuid must be the
        // chosen child.
        JsonObject sent = AppRun.server().store.one("exhorts", "content", "Xiaoyu will be picked up at four");
        assertEquals("301", Store.get(sent, "stuid"));
        // Sending reloads the list, and the new reminder comes first.
        assertEquals("Xiaoyu will be picked up at four", reminders(list).get(0).getExhort_content());

        View delete = row(list, 0).findViewById(R.id.img_delete);
        // The delete icon is visible on the parent's own reminder; deleting asks for confirmation
        // in a dialog.
        assertEquals(View.VISIBLE, delete.getVisibility());
        AppRun.click(delete);
        AppRun.click(dialog(list).getDialog().findViewById(R.id.btn_confirm));
        // After confirming, the row is gone from the server store, looked up by the id the store
        // gave it.
        assertNull(AppRun.server().store.one("exhorts", "id", Store.get(sent, "id")));
        assertTrue(!contents(list).contains("Xiaoyu will be picked up at four"));
    }

    @Test
    public void parentSendsAPictureReminderServedBack() throws Exception {
        parentOfXiaoyu();
        SimpleTrvActivity list = openReminders();
        choose(list, "图文叮咛");
        Activity send = AppRun.next(list);
        ClassHonourJobTest.pickPicture(send);
        AppRun.type(send, R.id.edtContent, "Her new glasses");
        AppRun.click(send.findViewById(R.id.complete));
        // the picture is compressed before the request goes
        for (int i = 0; i < 20 && !send.isFinishing(); i++) {
            AppRun.idle();
        }
        // the list reloads when the send is done
        AppRun.idle();
        ParentRemindBean first = reminders(list).get(0);
        assertEquals("Her new glasses", first.getExhort_content());
        // A picture reminder is stored with filetype 1.
        assertEquals("1", first.getFiletype());
        // The stored img_url is turned into a path by ImageUtils.getImageUrl and joined to
        // Constants_api.SERVER. A 200 status and at least one body byte show the picture is
        // served.
        HttpURLConnection c = (HttpURLConnection) new URL(Constants_api.SERVER + ImageUtils.getImageUrl(first.getImg_url())).openConnection();
        assertEquals(200, c.getResponseCode());
        assertTrue(c.getInputStream().read() >= 0);
    }

    @Test
    public void parentSendsAVoiceReminderThatPlaysFromItsRow() throws Exception {
        parentOfXiaoyu();
        SimpleTrvActivity list = openReminders();
        // the user lets the app record, on a phone with a memory card that has room
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // registerStats gives the storage directory 100000 blocks with 50000 free and 50000
        // available.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        choose(list, "语音叮咛");
        Activity voice = AppRun.next(list);
        View record = voice.findViewById(R.id.record);
        long now = SystemClock.uptimeMillis();
        // The press and release are sent with a real 1.5 second sleep between them, so the hold
        // lasts that long on the clock.
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(1500);
        record.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.idle();
        AppRun.type(voice, R.id.content, "Xiaoyu sings for you");
        AppRun.click(voice.findViewById(R.id.send));
        // The voice screen finishes as soon as send is clicked.
        assertTrue(voice.isFinishing());
        AppRun.idle(); // the list reloads when the send is done
        // Recordings are written under ElteRel/voice on the card. The last entry of the listing is
        // taken as this recording.
        File[] recordings = new File(BitmapHelp.getSDPath(), "ElteRel/voice").listFiles();
        byte[] recorded = Files.readAllBytes(recordings[recordings.length - 1].toPath());

        ParentRemindBean first = reminders(list).get(0);
        assertEquals("Xiaoyu sings for you", first.getExhort_content());
        // A voice reminder is stored with filetype 3.
        assertEquals("3", first.getFiletype());
        // the row plays the address the stand-in serves the recording at
        String address = Constants_api.BaseURL + ImageUtils.getImageUrl(first.getImg_url());
        try (InputStream in = new URL(address).openStream()) {
            // The bytes served at the row's address must equal the recorded file byte for byte.
            assertArrayEquals(recorded, in.readAllBytes());
        }
        // Registers a 1500 ms clip for that address so the shadow media player can prepare and
        // play it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(address), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // playState is a static flag on PlayerMeidaVoice that the row's voice button toggles.
        assertFalse(PlayerMeidaVoice.playState);
        AppRun.click(row(list, 0).findViewById(R.id.voice));
        assertTrue(PlayerMeidaVoice.playState);
        AppRun.click(row(list, 0).findViewById(R.id.voice)); // a second tap stops it
        assertFalse(PlayerMeidaVoice.playState);
    }

    @Test
    public void aPictureReminderWithoutAPictureIsRefused() {
        parentOfXiaoyu();
        SimpleTrvActivity list = openReminders();
        // The store's row count is taken before the attempt, so the final check shows nothing was
        // added.
        int before = AppRun.server().store.rows("exhorts").size();
        choose(list, "图文叮咛");
        Activity send = AppRun.next(list);
        AppRun.type(send, R.id.edtContent, "Nothing to show");
        AppRun.click(send.findViewById(R.id.complete));
        // Without a picture, the send screen shows a toast and makes no request.
        assertEquals("请选择图片", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRun.server().store.rows("exhorts").size());
    }

    @Test
    public void teacherSeesTheClassRemindersAndCannotSend() {
        AppRun.login("13800000002", "teach2");
        SimpleTrvActivity list = openReminders();
        // A teacher gets no add button, but the list still shows the class's reminders.
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        assertEquals("Xiaolan has a dentist visit on Friday", reminders(list).get(0).getExhort_content());
        assertNotNull(row(list, 0));
    }

    @Test
    public void anEmptyTextReminderCannotBeSent() {
        parentOfXiaoyu();
        SimpleTrvActivity list = openReminders();
        choose(list, "文字叮咛");
        DialogFragment write = dialog(list);
        View send = write.getDialog().findViewById(R.id.txt_send);
        // The send control starts disabled and becomes enabled once the text field holds at least
        // one character.
        assertTrue(!send.isEnabled());
        ((EditText) write.getDialog().findViewById(R.id.edt)).setText("x");
        assertTrue(send.isEnabled());
    }
}
