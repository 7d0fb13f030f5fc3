package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

public class UIUtils {
    public static void ShowSafeToast(Context context, String msg) {
        // Makes a looper for a worker thread. Looper.loop() blocks here, and prepare throws if the
        // thread already has a looper, the main thread included.
        Looper.prepare();
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        Looper.loop();
    }
}
