/*
 * Sends videos from the recorder and picker screens and follows them to the server and back: a
 * recorded video is written into the file the send screen names, a picked one comes from a content
 * provider registered for the media store, send types a caption and takes the service intent the
 * screen started, and upload runs UpLoadModuleService with it. The tests then read the stored row
 * from the server's store, open the feed, click a row's video and fetch the URL the player got
 * over HTTP, comparing the bytes with those written. Each test logs in first and grants read
 * permission on mounted external storage before the screen opens.
 */
package com.elterel.hy.wsl.txedu.media;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.FragmentActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.mainmodule.classwork.ClassWorkActivity;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;
import schoolserver.Store;

/**
 * The video posts of class activity and the class circle: a video recorded or picked on the device is sent, kept by the
 * stand-in, shown in its feed (class circle, class activity), and the player gets its served URL.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    /** Starts a screen as the main screen's send popup does (class circle: flags 1). */
    private static Activity openAsMainDoes(Class<? extends Activity> screen) {
        Activity choose = AppRun.login("13800000001", "teach1");
        // Permission and storage state are set before the screen starts, so it finds storage
        // readable from its first step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(choose, screen);
        // setFlags replaces all flags, so the screen sees exactly 1.
        intent.putExtra("APIURL", "");
        intent.setFlags(1);
        return AppRun.open(intent);
    }

    /** Presses the shoot button for the given real time. */
    private static void shoot(Activity recorder, long millis) throws InterruptedException {
        View button = recorder.findViewById(R.id.shoot_button);
        // Both events share one down time, as one press; only real time passes between them.
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        // The loop waits in 100 ms sleeps on the wall clock while idling the main looper, so work
        // posted on it runs during the press; with millis 0 the loop body never runs and the press
        // ends at once, which the short-recording test relies on.
        for (long end = System.currentTimeMillis() + millis; System.currentTimeMillis() < end; ) {
            Thread.sleep(100);
            AppRun.idle();
        }
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        AppRun.idle();
    }

    /** Types the caption and sends; returns the upload the send screen handed on. */
    private static Intent send(Activity sendVideo, String caption) {
        AppRun.type(sendVideo, R.id.content, caption);
        AppRun.click(sendVideo.findViewById(R.id.send));
        // getNextStartedService takes the intent off the application's queue and returns null when
        // no service was started, which the empty-caption case asserts.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    /** Runs the upload service with the intent, as Android starts it, until its reply came. */
    private static void upload(Intent upload) {
        assertEquals(UpLoadModuleService.class.getName(), upload.getComponent().getClassName());
        // Delivers the intent as start id 1 with no flags; the idle afterwards lets the server's
        // reply be handled.
        Robolectric.buildService(UpLoadModuleService.class, upload).create().startCommand(0, 1);
        AppRun.idle();
    }

    /** Clicks the video of the feed's row at adapter position i; returns the player it started. */
    private static Activity playRow(Activity feed, int i) {
        RecyclerView rv = ((SimpleRecycleView) feed.findViewById(R.id.srv)).getRecyclerview();
        // Measuring and laying the list out 20000 pixels tall binds enough rows that
        // findViewHolderForAdapterPosition returns a holder for position i instead of null.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        AppRun.click(rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.VideoIMG));
        return AppRun.next(feed);
    }

    /** The URL the player was handed, checked to serve the given bytes. */
    private static String playedUrl(Activity player, byte[] video) throws Exception {
        String url = ((JCVideoPlayerStandard) player.findViewById(R.id.video_player)).url;
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getInputStream()) {
            // The status must be 200 and the body equal byte for byte to what was written; bytes
            // are read one at a time until read returns -1.
            assertEquals(200, c.getResponseCode());
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (int b; (b = in.read()) >= 0; ) {
                out.write(b);
            }
            assertArrayEquals(video, out.toByteArray());
        }
        return url;
    }

    @Test
    public void recordedVideoIsSentToTheClassCircleAndPlaysFromItsFeed() throws Exception {
        Activity recorder = openAsMainDoes(VideoRecorderActivity.class);
        shoot(recorder, 2600);
        Activity sendVideo = AppRun.next(recorder);
        // The send screen names the file in its FILENAME extra; the test writes known bytes there
        // so the upload carries content playedUrl can compare.
        File file = new File(sendVideo.getIntent().getStringExtra("FILENAME"));
        byte[] video = "frames the camera wrote".getBytes();
        Files.write(file.toPath(), video);

        Intent upload = send(sendVideo, "Our sports day");
        // The upload intent carries flag 2 for this class circle post; the class activity post
        // below carries 4.
        assertEquals("2", upload.getStringExtra("flag"));
        // The send screen finishes as soon as it hands on the upload.
        assertTrue(sendVideo.isFinishing());
        upload(upload);
        JsonObject kept = AppRun.server().store.one("circles", "title", "Our sports day");
        // The stored imgurl ends in .mp4, so the row holds the video file.
        assertTrue(Store.get(kept, "imgurl").endsWith(".mp4"));

        // the class circle (module 23's tile) shows it first; its video hands the player the served URL
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FragmentActivity.class);
        intent.putExtra("apiUrl", "");
        intent.setFlags(2);
        // Opens the class circle with flags 2 and plays the row at adapter position 1.
        Activity player = playRow(AppRun.open(intent), 1);
        // The player's URL is the server base plus ImageUtils.getImageUrl of the stored path, and
        // it serves the written bytes.
        assertEquals(Constants_api.SERVER + ImageUtils.getImageUrl(Store.get(kept, "imgurl")), playedUrl(player, video));
        assertEquals("Our sports day", ((JCVideoPlayerStandard) player.findViewById(R.id.video_player)).titleTextView.getText().toString());
    }

    @Test
    public void tooShortARecordingIsDropped() throws Exception {
        Activity recorder = openAsMainDoes(VideoRecorderActivity.class);
        shoot(recorder, 0);
        // A press of 0 ms is too short: the recorder shows its toast and starts no send screen.
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivity());
    }

    /** The file of the video on the phone that pickVideo picks. */
    private static File phoneVideo(byte[] video) throws Exception {
        // The file lies in the public movies directory, whose folders are created first;
        // DeviceVideos reports its path and real length.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "trip.mp4");
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), video);
        // DeviceVideos answers media store queries for the rest of the test.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceVideos(file, video.length));
        return file;
    }

    /** Logs in and opens the class activity (module 2's tile). */
    private static ClassWorkActivity classActivity(String phone, String password) {
        Activity choose = AppRun.login(phone, password);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(choose, ClassWorkActivity.class);
        intent.putExtra("APIURL", "");
        // modeType 2 matches module 2's tile; the stored row's Modular field below reads the same
        // value.
        intent.putExtra("modeType", "2");
        return (ClassWorkActivity) AppRun.open(intent);
    }

    /** The feed's add, video, local upload, and the phone's one video; returns the send screen. */
    private static Activity pickVideo(ClassWorkActivity feed) {
        AppRun.click(feed.findViewById(R.id.add));
        ArrayList<View> found = new ArrayList<>();
        // The option is found by its text inside the latest popup window's content view.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(found, "视频活动", View.FIND_VIEWS_WITH_TEXT);
        AppRun.click(found.get(0));
        // Any dialog fragment the option opened is confirmed before the select screen is taken.
        for (Fragment f : feed.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                AppRun.click(((DialogFragment) f).getDialog().findViewById(R.id.btn_confirm));
            }
        }
        Activity select = AppRun.next(feed);
        GridView grid = select.findViewById(R.id.gridview);
        // The grid lists exactly the one video the registered provider returns.
        assertEquals(1, grid.getAdapter().getCount());
        // A null view is passed; only position and id reach the click listener.
        grid.performItemClick(null, 0, 0);
        return AppRun.next(select);
    }

    @Test
    public void pickedVideoIsSentToTheClassActivityOnlyWithACaption() throws Exception {
        byte[] video = "a video on the phone".getBytes();
        File file = phoneVideo(video);
        ClassWorkActivity feed = classActivity("13800000001", "teach1");
        Activity sendVideo = pickVideo(feed);
        // The send screen gets the picked file's path.
        assertEquals(file.getPath(), sendVideo.getIntent().getStringExtra("FILENAME"));

        // An empty caption is refused with a toast and starts no upload, so send returns null.
        assertNull(send(sendVideo, ""));
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the send button takes one tap a second
        Intent upload = send(sendVideo, "Trip");
        assertEquals("4", upload.getStringExtra("flag"));
        upload(upload);
        JsonObject kept = AppRun.server().store.one("activities", "title", "Trip");
        assertEquals("2", Store.get(kept, "Modular"));
        // In the class activity feed the new post's video is at adapter position 0.
        assertEquals(Constants_api.SERVER + ImageUtils.getImageUrl(Store.get(kept, "url")), playedUrl(playRow(feed, 0), video));
    }

    @Test
    public void theFirstVideoOfAClassWithoutActivitiesIsSentToo() throws Exception {
        // The returned file is not needed here; only the registered provider matters.
        phoneVideo("the first video".getBytes());
        ClassWorkActivity feed = classActivity("13800000002", "teach2");
        upload(send(pickVideo(feed), "First trip"));
        // The activity is stored under class 202, the logged-in teacher's class.
        assertEquals("202", Store.get(AppRun.server().store.one("activities", "title", "First trip"), "classid"));
    }

    @Test
    public void videosOverSixMegabytesAreRefused() throws Exception {
        // 7L << 20 is 7 × 1,048,576 = 7,340,032 bytes, over 6 MB; nothing is written at that path,
        // only the size is reported.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceVideos(new File("/sdcard/big.mp4"), 7L << 20));
        Activity select = openAsMainDoes(SelectVideoActivity.class);
        ((GridView) select.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        assertEquals("暂时无法上传6M以上的视频", ShadowToast.getTextOfLatestToast());
        // The select screen stays open after refusing.
        assertFalse(select.isFinishing());
    }

    /** The device's media store holding one external video. */
    private static final class DeviceVideos extends ContentProvider {
        /**
         * The name and path reported for the video, and the size reported with them, which need
         * not be the file's real length.
         */
        private final File video;
        private final long size;

        DeviceVideos(File video, long size) {
            this.video = video;
            this.size = size;
        }

        @Override
        public boolean onCreate() {
            // Returning true reports the provider as loaded.
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // The cursor takes the caller's projection as its columns and the single row fills
            // them in the fixed order name, size, 3000, path, so a projection of another length
            // makes addRow throw IllegalArgumentException. URIs other than external videos get an
            // empty cursor.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{video.getName(), size, 3000L, video.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Type lookups and writes change nothing: they return null or 0.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
