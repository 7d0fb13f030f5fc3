// Stand-in for the QQ SDK's log settings (com.tencent.open.a.c), read by com.tencent.open.a.f.
package com.tencent.open.a;

public final class c {
    /** Levels (bit flags, see e) that also go to the log file: all but verbose. */
    public static int b = 2 | 4 | 8 | 16 | 32;
    /** Name of the thread that writes the file. */
    public static String c = "OpenSDK.FileTracer";
    /** Log file, under external storage or the app files folder. */
    public static String d = "tencent_opensdk.log";
    /** Ending of the rotated copies of the log file. */
    public static String e = ".bak";
    /** Free external space (bytes) needed before the log goes there. */
    public static long f = 8L * 1024 * 1024;
    /** Characters held in memory before they are written out. */
    public static int g = 8 * 1024;
    /** Write buffer of the file stream, in bytes. */
    public static int h = 4 * 1024;
    /** Longest time (ms) an entry waits in memory. */
    public static long i = 10_000L;
    /** Log files kept: the current one and its rotated copies. */
    public static int m = 5;
    /** Size (bytes) at which the log file is rotated. */
    public static long n = 512L * 1024;

    private c() {}
}
