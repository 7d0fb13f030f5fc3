package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {
    public static void ShowSafeToast(Context context, String msg) {
        // Posts the toast to the main looper, so it can be called from any thread.
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
    }
}
