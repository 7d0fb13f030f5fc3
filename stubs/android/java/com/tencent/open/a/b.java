// Stand-in for the QQ SDK's log file settings (com.tencent.open.a.b): where the file tracer writes,
// how much it buffers and how the file is rotated.
package com.tencent.open.a;

import java.io.File;

public class b {
    final File file;
    final int maxFiles;
    final int bufferChars;
    final int streamBuffer;
    final String threadName;
    final long flushMillis;
    final int priority;
    final String rotatedExt;
    final long maxFileBytes;

    public b(File file, int maxFiles, int bufferChars, int streamBuffer, String threadName, long flushMillis,
             int priority, String rotatedExt, long maxFileBytes) {
        this.file = file;
        this.maxFiles = Math.max(1, maxFiles);
        this.bufferChars = bufferChars;
        this.streamBuffer = Math.max(512, streamBuffer);
        this.threadName = threadName;
        this.flushMillis = flushMillis;
        this.priority = Math.max(Thread.MIN_PRIORITY, Math.min(Thread.MAX_PRIORITY, priority));
        this.rotatedExt = rotatedExt;
        this.maxFileBytes = maxFileBytes;
    }
}
