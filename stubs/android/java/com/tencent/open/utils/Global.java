// Stand-in for the QQ SDK's com.tencent.open.utils.Global: holds the app context that the SDK's
// own classes (com.tencent.open.a.f) ask for the package name and files folder.
package com.tencent.open.utils;

import android.content.Context;

import java.io.File;

public final class Global {
    private static Context context;

    private Global() {}

    public static void setContext(Context c) {
        context = c == null ? null : c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static String getPackageName() {
        return context == null ? "" : context.getPackageName();
    }

    public static File getFilesDir() {
        return context == null ? null : context.getFilesDir();
    }
}
