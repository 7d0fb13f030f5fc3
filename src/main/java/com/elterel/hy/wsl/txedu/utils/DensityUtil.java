package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;

public class DensityUtil {
    /** dp to pixels for the context's screen density, rounded. */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel for positive values: 10dp at
        // density 2.75 is 27.5, plus 0.5 gives 28.
        return (int) (dpValue * scale + 0.5f);
    }
}
