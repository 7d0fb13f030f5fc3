/*
 * Tests the voice post screen: recording on the microphone, playing the recording back, and
 * sending it with text, plus the refusal of a press too short to record. openVoice grants the
 * permission and sets up a mounted card with free space before the screen opens. record holds the
 * button for real time, because only the sleep decides how long the recording lasts. Sending
 * starts the upload service from the application context, and that service intent's extras are
 * checked.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;

/** A voice recorded on the device's microphone, played back, then sent with its text. */
@RunWith(RobolectricTestRunner.class)
public class SendVoiceJobTest {

    /** Opens the voice post as the class activity's send menu does; the device has room and a microphone. */
    private static Activity openVoice() {
        Activity choose = AppRun.login("13800000001", "teach1");
        // The permission and the storage state are set before the screen opens; the card is
        // registered with 100000 blocks, 50000 of them free and available.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 50000, 50000);
        Intent intent = new Intent(choose, SendVoiceActivity.class);
        intent.setFlags(0);
        // APIURL is empty, as when the feed opens the screen.
        intent.putExtra("APIURL", "");
        return AppRun.open(intent);
    }

    /** Holds the record button for the given real time. */
    private static void record(Activity voice, long millis) throws InterruptedException {
        View button = voice.findViewById(R.id.record);
        // Both events carry the same down and event times, so the held duration comes only from
        // the sleep in between.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        Thread.sleep(millis);
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idling lets the screen handle the end of recording and show or hide the voice control.
        AppRun.idle();
    }

    @Test
    public void recordedVoicePlaysAndIsSent() throws Exception {
        Activity voice = openVoice();
        record(voice, 1500);
        assertEquals(View.VISIBLE, voice.findViewById(R.id.voice).getVisibility());
        // Recordings are written under ElteRel/voice on the path BitmapHelp reports, and the last
        // entry listed is taken as this recording.
        File[] recordings = new File(BitmapHelp.getSDPath(), "ElteRel/voice").listFiles();
        File recording = recordings[recordings.length - 1];
        // The recording must hold more than 44 bytes.
        assertTrue(recording.length() > 44);

        // ShadowMediaPlayer must have media info for the exact file data source, or playback
        // cannot prepare; it is given a duration of 1500 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("file://" + recording.getPath()), new ShadowMediaPlayer.MediaInfo(1500, 0));
        // The first click starts playback and sets the static playState; the second click stops it
        // again before sending.
        AppRun.click(voice.findViewById(R.id.voice));
        assertTrue(PlayerMeidaVoice.playState);
        AppRun.click(voice.findViewById(R.id.voice));

        AppRun.type(voice, R.id.content, "Listen to our song");
        AppRun.click(voice.findViewById(R.id.send));
        // The service is started through the application context, so it is read from the
        // application's shadow, not the activity's.
        Intent upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        // The upload intent carries flag "5" and the recording's file path as url.
        assertEquals("5", upload.getStringExtra("flag"));
        assertEquals(recording.getPath(), upload.getStringExtra("url"));
    }

    @Test
    public void aShortPressRecordsNothingToSend() throws Exception {
        Activity voice = openVoice();
        // A 100 ms press leaves no recording, so the voice control stays GONE and sending is
        // refused with a toast.
        record(voice, 100);
        assertEquals(View.GONE, voice.findViewById(R.id.voice).getVisibility());
        AppRun.type(voice, R.id.content, "Nothing recorded");
        AppRun.click(voice.findViewById(R.id.send));
        assertEquals("内容语音不能为空", ShadowToast.getTextOfLatestToast());
    }
}
