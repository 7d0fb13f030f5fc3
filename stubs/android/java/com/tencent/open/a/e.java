// Stand-in for the QQ SDK's logcat tracer (com.tencent.open.a.e): hands entries on to
// android.util.Log. Levels are bit flags: 1 verbose, 2 debug, 4 info, 8 warn, 16 error, 32 assert.
package com.tencent.open.a;

import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class e {
    public static final e a = new e();

    public void b(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        String text = throwable == null ? String.valueOf(message) : message + '\n' + Log.getStackTraceString(throwable);
        Log.println(priority(level), tag, text);
    }

    static int priority(int level) {
        switch (level) {
            case 1: return Log.VERBOSE;
            case 2: return Log.DEBUG;
            case 4: return Log.INFO;
            case 8: return Log.WARN;
            case 16: return Log.ERROR;
            default: return Log.ASSERT;
        }
    }

    /** One file line: time, level letter, thread, tag, message and any stack trace. */
    static String line(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        String when = new SimpleDateFormat("yy.MM.dd.HH:mm:ss.SSS", Locale.US).format(new Date(time));
        String s = when + ' ' + "??VDIWEA".charAt(priority(level)) + '/' + tag
                + " [" + (thread == null ? "" : thread.getName()) + "] " + message;
        return throwable == null ? s : s + '\n' + Log.getStackTraceString(throwable);
    }
}
