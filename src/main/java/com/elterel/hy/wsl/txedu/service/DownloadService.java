/*
 * Handles each start intent on IntentService's worker thread and ignores the intent's contents.
 * onHandleIntent sets up the notification, download copies the response body into the file while
 * updating that same notification, and install hands the finished file to the package installer.
 * mNotificationManager and mBuilder are set at the start of each onHandleIntent and reused inside
 * download, so they must be assigned first. An IOException deletes the partial file and shows a
 * failure notice, and then nothing is installed.
 */
package com.elterel.hy.wsl.txedu.service;

import android.app.IntentService;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads the app's update (Constants.DOWNLOAD_URL) to Constants.SAVE_FILE_NAME in the
 * background, shows the progress in a notification and then offers the package for installing.
 */
public class DownloadService extends IntentService {
    /**
     * The channel creation and the builder use the same id; on API 26 and later a notification
     * posted to a channel that does not exist is not shown.
     */
    private static final String CHANNEL_ID = "download";
    /**
     * A single fixed id, so every update replaces the same notification instead of adding a new
     * one.
     */
    private static final int NOTIFY_ID = 1001;

    private NotificationManager mNotificationManager;
    private NotificationCompat.Builder mBuilder;

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from API 26; creating one again with the same id
            // does not add a second channel.
            mNotificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "下载", NotificationManager.IMPORTANCE_LOW));
        }
        // setOnlyAlertOnce keeps the many progress updates from sounding or vibrating again after
        // the first one.
        mBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(getString(R.string.app_name))
                .setContentText("正在下载")
                .setOnlyAlertOnce(true);
        File file = new File(Constants.SAVE_FILE_NAME);
        try {
            download(file);
        } catch (IOException e) {
            // Removes the partly written file so an incomplete package does not stay at
            // SAVE_FILE_NAME.
            file.delete();
            // A maximum of 0 removes the progress bar before the final text is shown.
            mBuilder.setProgress(0, 0, false).setContentText("下载失败");
            mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
            return;
        }
        mBuilder.setProgress(0, 0, false).setContentText("下载完成");
        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
        install(file);
    }

    private void download(File file) throws IOException {
        File dir = file.getParentFile();
        // mkdirs runs only when the parent folder is missing, and a false result from it ends the
        // download as a failure.
        if (dir != null && !dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        Request request = new Request.Builder().url(Constants.DOWNLOAD_URL).build();
        // execute blocks, which this worker thread allows. try-with-resources closes the response
        // on every path, including the HTTP error throw below.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                throw new IOException("HTTP " + response.code());
            }
            // OkHttp returns -1 here when the server sends no length.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buf = new byte[8192];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    // Example: total 2,000,000 and done 1,000,000 give 50. Long arithmetic keeps
                    // done * 100 from overflowing on large files. When the length is unknown, the
                    // percent stays 0.
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    // Notifies only when the whole percent changes, so at most 101 updates rather
                    // than one per 8 KB read; when the length is unknown, the bar is
                    // indeterminate.
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mBuilder.setProgress(100, percent, total <= 0).setContentText("正在下载 " + percent + "%");
                        mNotificationManager.notify(NOTIFY_ID, mBuilder.build());
                    }
                }
            }
        }
    }

    private void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // A service has no activity task of its own, so NEW_TASK is required to start an activity
        // from it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (RuntimeException ignored) {
            // No installer, or file URIs are refused: the package stays at SAVE_FILE_NAME.
        }
    }
}
