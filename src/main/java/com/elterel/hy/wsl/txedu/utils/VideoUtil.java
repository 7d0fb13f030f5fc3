/*
 * Extracts one frame from a video at a path or URL with MediaMetadataRetriever and returns it as a
 * Bitmap, or null when the source cannot be read.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.os.Build;
import android.provider.MediaStore;

import java.util.HashMap;

public class VideoUtil {

    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public static Bitmap createVideoThumbnail(String url, int width, int height) {
        Bitmap bitmap = null;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int kind = MediaStore.Video.Thumbnails.MINI_KIND;

        try {
            // From Ice Cream Sandwich on, the overload taking a header map is used with an empty
            // map. Older versions use the path-only overload.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                //根据文件地址获取缩略图
                retriever.setDataSource(url, new HashMap());
            } else {
                retriever.setDataSource(url);
            }
            // With no time argument, the retriever chooses which frame to return.
            bitmap = retriever.getFrameAtTime();
        }
        catch (IllegalArgumentException ex) {
            // Assume this is a corrupt video file.
        }
        catch (RuntimeException ex) {
            // Assume this is a corrupt video file.
        } finally {
            try {
                // Released in finally, so the retriever is freed after both success and failure.
                retriever.release();
            }
            catch (RuntimeException | java.io.IOException ex) {
                // Ignore failures while cleaning up.
            }
        }
        //压缩大小
        if (kind == MediaStore.Images.Thumbnails.MICRO_KIND && bitmap != null) {
            // OPTIONS_RECYCLE_INPUT recycles the full-size frame, so only the returned thumbnail
            // may be used afterwards.
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, width, height,
                    ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }


}
