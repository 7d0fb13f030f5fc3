package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtil {
    /** Screen width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /** Resolution as "width*height" in pixels, e.g. "1080*1920", for device reports. */
    public static String getScreenSize() {
        // The system resources need no context. The width and height follow the current
        // orientation, so they swap in landscape.
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    /** Status bar height in pixels from the system dimension, else 25dp. */
    public static int getStatusBarHeight(Context context) {
        Resources res = context.getResources();
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        // The fallback is 25dp, e.g. 50px at density 2.
        return id > 0 ? res.getDimensionPixelSize(id) : DensityUtil.dip2px(context, 25);
    }
}
