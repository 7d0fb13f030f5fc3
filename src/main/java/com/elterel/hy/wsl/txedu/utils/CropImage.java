package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.Handler;

import com.elterel.hy.wsl.txedu.me.CropImageActivity;
import com.elterel.hy.wsl.txedu.view.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Crops the picture shown in a CropImageView to the frame the user placed there, turns it in
 * steps and saves the result. Rotation progress goes to the activity's handler as
 * CropImageActivity.SHOW_PROGRESS and REMOVE_PROGRESS.
 */
public class CropImage {
    private final Context mContext;
    private final CropImageView mImageView;
    private final Handler mHandler;
    private Bitmap mBitmap;

    public CropImage(Context context, CropImageView imageView, Handler handler) {
        mContext = context;
        mImageView = imageView;
        mHandler = handler;
    }

    /** Starts cropping bm, which the view shows; the frame starts as its largest centred square. */
    public void crop(Bitmap bm) {
        mBitmap = bm;
        // The view is reset only for another bitmap or when no frame exists, so a frame already
        // placed on bm is kept.
        if (mImageView.getBitmap() != bm || mImageView.getCropRect() == null) {
            mImageView.setImageBitmapResetBase(bm, true);
        }
    }

    /** Turns the picture clockwise by degrees off the main thread, then shows it with a new frame. */
    public void startRotate(final float degrees) {
        if (mBitmap == null) return;
        // Captured so the thread turns the picture as it was at the start, even if mBitmap changes
        // meanwhile.
        final Bitmap source = mBitmap;
        mHandler.sendEmptyMessage(CropImageActivity.SHOW_PROGRESS);
        new Thread(() -> {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The result has the rotated bounds, e.g. 90° turns 400×300 into 300×400. Filtering
            // smooths the rotation.
            final Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // Back on the handler's thread, where mBitmap and the view are changed.
            mHandler.post(() -> {
                mBitmap = rotated;
                mImageView.setImageBitmapResetBase(rotated, true);
                mHandler.sendEmptyMessage(CropImageActivity.REMOVE_PROGRESS);
            });
        }).start();
    }

    /** The framed part of the current picture as a new bitmap. */
    public Bitmap cropAndSave() {
        Rect r = mImageView.getCropRect();
        // Clips the frame to the bitmap, so createBitmap is not asked for pixels outside it.
        r.intersect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        return Bitmap.createBitmap(mBitmap, r.left, r.top, r.width(), r.height());
    }

    /** Writes bm as a JPEG into the app's cache folder and returns its path; null on failure. */
    public String saveToLocal(Bitmap bm) {
        File dir = mContext.getExternalCacheDir() != null ? mContext.getExternalCacheDir() : mContext.getCacheDir();
        // Timestamped names give each save its own file. Older ones stay until the cache is
        // cleared.
        File file = new File(dir, "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG quality 90 out of 100.
            bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getPath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
