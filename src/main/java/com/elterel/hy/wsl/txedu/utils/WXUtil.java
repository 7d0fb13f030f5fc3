package com.elterel.hy.wsl.txedu.utils;

import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

/**
 * Helpers for WeChat share messages.
 */
public class WXUtil {
    /** The bitmap as PNG bytes, e.g. a share thumbnail; recycles it when needRecycle is set. */
    public static byte[] bmpToByteArray(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        // Recycling comes after compress has read the pixels; with needRecycle set, the caller
        // must not draw bmp again.
        if (needRecycle) bmp.recycle();
        return out.toByteArray();
    }
}
