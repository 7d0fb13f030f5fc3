/*
 * Presents a photo source chooser and launches the camera, gallery or file picker activities for
 * the hosting activity, each with its own request code. promptDialog shows a two-item action
 * sheet. The camera item first asks for storage permission through RxPermissions and then goes to
 * goToTakePhoto. The gallery item goes to goForPicFile. goToTakePhoto builds a timestamped JPEG
 * path and keeps its Uri in the static photoPath. The two static ValueCallback fields hold pending
 * file callbacks, which cancelFilePathCallback answers with null.
 */
package com.elterel.hy.newBell.WebView;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.ValueCallback;

import com.elterel.hy.newBell.View.Dialog.ActionSheetDialog;
import com.elterel.hy.wsl.txedu.R;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;

public class PhotoPickerUtil {
    private static final String TAG = "PickPhotoUtil";

    /**
     * Each launcher passes one of these distinct codes to startActivityForResult, so a result
     * handler can tell the camera, gallery and file-picker results apart.
     */
    public static final int REQUEST_CODE_TAKE_PHOTO = 0x110;
    public static final int REQUEST_FILE_PICKER = 0x111;
    public static final int REQUEST_CODE_PICK_PHOTO = 0x112;
    public static final int REQUEST_CODE_PREVIEW_PHOTO = 0x113;

    /**
     * Static, so one pending callback is shared by every PhotoPickerUtil instance.
     */
    public static ValueCallback mFilePathCallback;

    public static ValueCallback mFilePathCallback4;

    private AppCompatActivity activity;

    public PhotoPickerUtil(AppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * The sheet cannot be cancelled by back or outside touch, so the page's pending callback is
     * resolved only through the items or the listener set after show.
     */
    public void promptDialog() {
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity).builder()
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);

        // The camera is started only after storage permission is granted; on denial nothing is
        // launched and the pending callback is handed null.
        actionSheetDialog.addSheetItem("手机拍照", ActionSheetDialog.SheetItemColor.Blue, which -> {
            RxPermissions.getInstance(activity)
                    .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .subscribe(aBoolean -> {
                        if (aBoolean)
                            goToTakePhoto();    //去拍照
                        else
                            cancelFilePathCallback();
                    });
        }).addSheetItem("手机相册", ActionSheetDialog.SheetItemColor.Blue,
                which -> goForPicFile());

        actionSheetDialog.show();

        // The listener is attached after show and answers clicks the dialog reports through it by
        // handing the pending callback null, so the waiting page gets an empty result.
        actionSheetDialog.setOnClickListener(v ->
                cancelFilePathCallback()
        );
    }

    /**
     * 取消选择相片更新
     */
    private void cancelFilePathCallback() {

        // Only one callback is resolved per call: when both are set, mFilePathCallback4 takes
        // precedence and mFilePathCallback stays pending. Nulling after delivery keeps the same
        // callback from being answered twice.
        if (mFilePathCallback4 != null) {
            mFilePathCallback4.onReceiveValue(null);
            mFilePathCallback4 = null;
        } else if (mFilePathCallback != null) {
            mFilePathCallback.onReceiveValue(null);
            mFilePathCallback = null;
        }
    }

    /**
     * Holds the output Uri of the most recent capture, and each goToTakePhoto call overwrites it.
     */
    public static Uri photoPath;

    /**
     * 去拍照
     */
    private void goToTakePhoto() {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        File photoFile = Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        if (!photoFile.exists()) {
            photoFile.mkdirs();
        }
        // The name is the current millisecond count plus ".jpg", so captures in different
        // milliseconds get different files.
        photoFile = new File(photoFile, System.currentTimeMillis() + ".jpg");
        photoPath = Uri.fromFile(photoFile);
        if (Build.VERSION.SDK_INT > 23) {
            photoPath = FileProvider.getUriForFile(activity, activity.getString(R.string.file_provider), photoFile);
            activity.grantUriPermission(activity.getPackageName(), photoPath, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // EXTRA_OUTPUT makes the camera write the full-size image to photoPath rather than
        // returning a thumbnail.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoPath);
        activity.startActivityForResult(intent, REQUEST_CODE_TAKE_PHOTO);
    }


    private void goForPicFile() {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(intent, REQUEST_CODE_PICK_PHOTO);
    }

    public void openFileManager() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("*/*");
       activity.startActivityForResult(Intent.createChooser(intent, "选择文件"), REQUEST_FILE_PICKER);
    }
}
