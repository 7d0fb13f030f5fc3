/*
 * Reaches the main screen as a user who has chosen the first entry, opens the send popup from the
 * add button, and reads the started intents. The tv_text entry opens the picture post. The tv_pic
 * entry opens a dialog whose confirm picks a video and whose cancel records one. For parents the
 * add button is GONE.
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.PopupWindow;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.AllSendPicActivity;
import com.elterel.hy.wsl.txedu.media.SelectVideoActivity;
import com.elterel.hy.wsl.txedu.media.VideoRecorderActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The send popup of the main screen (teachers): picture post, video pick, video record. */
@RunWith(RobolectricTestRunner.class)
public class SendPopupJobTest {

    /** Logs in and taps the first class or child, as the choice screen offers them. */
    private static Activity openMain(String phone, String password) {
        Activity choose = AppRun.login(phone, password);
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        return AppRun.next(choose);
    }

    private static View popup(Activity main) {
        AppRun.click(main.findViewById(R.id.add));
        // The popup is the application shadow's latest popup window; the assertion fails early if
        // the click showed none.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals(true, popup.isShowing());
        return popup.getContentView();
    }

    private static String next(Activity main) {
        // Takes the oldest unread started intent and gives the class name of its target.
        return shadowOf(main).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void teacherSendsPicturesFromThePopup() {
        Activity main = openMain("13800000007", "teach7");

        AppRun.click(popup(main).findViewById(R.id.tv_text));

        Intent send = shadowOf(main).getNextStartedActivity();
        assertEquals(AllSendPicActivity.class.getName(), send.getComponent().getClassName());
        // The picture post is opened with flags value 3, the same value the picker test sets by
        // hand.
        assertEquals(3, send.getFlags());
    }

    @Test
    public void teacherPicksOrRecordsAVideo() {
        Activity main = openMain("13800000007", "teach7");
        AppRun.click(popup(main).findViewById(R.id.tv_pic));
        // The kind dialog is found under the empty tag, and the same reference is clicked again
        // after the popup reopens.
        DialogFragment kind = (DialogFragment) ((AppCompatActivity) main).getSupportFragmentManager().findFragmentByTag("");
        AppRun.click(kind.getView().findViewById(R.id.btn_confirm));
        assertEquals(SelectVideoActivity.class.getName(), next(main));

        // recording starts once the user has granted the microphone, camera and storage
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AppRun.click(popup(main).findViewById(R.id.tv_pic));
        AppRun.click(kind.getView().findViewById(R.id.btn_cancel));
        assertEquals(VideoRecorderActivity.class.getName(), next(main));
    }

    @Test
    public void parentsHaveNoSendButton() {
        Activity main = openMain("13800000006", "parent6");
        // GONE rather than INVISIBLE, so for parents the button takes up no space at all.
        assertEquals(View.GONE, main.findViewById(R.id.add).getVisibility());
    }
}
