// Stand-in for KLog (com.socks.library.KLog): hands log lines on to android.util.Log, tagged with
// the calling class and prefixed with its source position, split into chunks Log can hold.
package com.socks.library;

import android.util.Log;

public final class KLog {
    private static final int CHUNK = 3000;

    private KLog() {}

    public static void e(Object msg) {
        StackTraceElement at = new Throwable().getStackTrace()[1];
        String cls = at.getClassName();
        String tag = cls.substring(cls.lastIndexOf('.') + 1);
        int inner = tag.indexOf('$');
        if (inner > 0) tag = tag.substring(0, inner);
        String text = "[ (" + at.getFileName() + ":" + at.getLineNumber() + ")#" + at.getMethodName() + " ] "
                + (msg instanceof Throwable ? Log.getStackTraceString((Throwable) msg) : String.valueOf(msg));
        for (int i = 0; i < text.length(); i += CHUNK) {
            Log.e(tag, text.substring(i, Math.min(text.length(), i + CHUNK)));
        }
    }
}
