package com.elterel.hy.wsl.txedu.media;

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
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/** E8: a video recorded or picked on the device goes to the send screen and on to the upload. */
@RunWith(RobolectricTestRunner.class)
public class VideoJobTest {

    /** Starts a screen as the main screen's send popup does (class circle: flags 1). */
    private static Activity openAsMainDoes(Class<? extends Activity> screen) {
        Activity choose = AppRun.login("13800000001", "teach1");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(choose, screen);
        intent.putExtra("APIURL", "");
        intent.setFlags(1);
        return AppRun.open(intent);
    }

    /** Presses the shoot button for the given real time. */
    private static void shoot(Activity recorder, long millis) throws InterruptedException {
        View button = recorder.findViewById(R.id.shoot_button);
        long now = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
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
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    }

    @Test
    public void recordedVideoIsSentToTheClassCircle() throws Exception {
        Activity recorder = openAsMainDoes(VideoRecorderActivity.class);
        shoot(recorder, 2600);
        Activity sendVideo = AppRun.next(recorder);
        String file = sendVideo.getIntent().getStringExtra("FILENAME");
        assertTrue(new File(file).exists());

        Intent upload = send(sendVideo, "Our sports day");
        assertEquals(UpLoadModuleService.class.getName(), upload.getComponent().getClassName());
        assertEquals("2", upload.getStringExtra("flag"));
        assertEquals(file, upload.getStringExtra("locatvideourl"));
        assertEquals("Our sports day", upload.getStringExtra("contents"));
        assertTrue(sendVideo.isFinishing());
    }

    @Test
    public void tooShortARecordingIsDropped() throws Exception {
        Activity recorder = openAsMainDoes(VideoRecorderActivity.class);
        shoot(recorder, 0);
        assertEquals("视频录制时间太短", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(recorder).getNextStartedActivity());
    }

    @Test
    public void pickedVideoIsSentOnlyWithACaption() throws Exception {
        File video = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "trip.mp4");
        video.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceVideos(video, 2048));
        Activity select = openAsMainDoes(SelectVideoActivity.class);
        GridView grid = select.findViewById(R.id.gridview);
        assertEquals(1, grid.getAdapter().getCount());
        grid.performItemClick(null, 0, 0);
        Activity sendVideo = AppRun.next(select);
        assertEquals(video.getPath(), sendVideo.getIntent().getStringExtra("FILENAME"));

        assertNull(send(sendVideo, ""));
        assertEquals("请添加内容", ShadowToast.getTextOfLatestToast());
        Thread.sleep(1100); // the send button takes one tap a second
        assertEquals(video.getPath(), send(sendVideo, "Trip").getStringExtra("locatvideourl"));
    }

    @Test
    public void videosOverSixMegabytesAreRefused() throws Exception {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new DeviceVideos(new File("/sdcard/big.mp4"), 7L << 20));
        Activity select = openAsMainDoes(SelectVideoActivity.class);
        ((GridView) select.findViewById(R.id.gridview)).performItemClick(null, 0, 0);
        assertEquals("暂时无法上传6M以上的视频", ShadowToast.getTextOfLatestToast());
        assertFalse(select.isFinishing());
    }

    @Test
    public void playerPlaysTheVideoItIsGiven() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, PlayerVideoActivity.class);
        intent.putExtra("video_url", "http://files.school.example/upload/v.mp4");
        intent.putExtra("video_title", "Trip");
        Activity player = AppRun.open(intent);
        fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard view = player.findViewById(R.id.video_player);
        assertEquals("http://files.school.example/upload/v.mp4", view.url);
        assertEquals("Trip", view.titleTextView.getText().toString());
    }

    /** The device's media store holding one external video. */
    private static final class DeviceVideos extends ContentProvider {
        private final File video;
        private final long size;

        DeviceVideos(File video, long size) {
            this.video = video;
            this.size = size;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            if (uri.equals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI)) {
                cursor.addRow(new Object[]{video.getName(), size, 3000L, video.getPath()});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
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
