// Stand-in for the QQ SDK's file tracer (com.tencent.open.a.a): buffers log entries and appends
// them to the log file on its own thread, rotating the file when it grows past its size.
package com.tencent.open.a;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class a {
    private final b config;
    private final StringBuilder pending = new StringBuilder();
    private final ExecutorService io;
    private long lastFlush = System.currentTimeMillis();

    public a(b config) {
        this.config = config;
        io = Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, config.threadName);
            t.setPriority(config.priority);
            t.setDaemon(true);
            return t;
        });
    }

    /** Queues one entry; writes out when enough is held or the oldest has waited long enough. */
    public synchronized void b(int level, Thread thread, long time, String tag, String message, Throwable throwable) {
        pending.append(e.line(level, thread, time, tag, message, throwable)).append('\n');
        if (pending.length() >= config.bufferChars || time - lastFlush >= config.flushMillis) a();
    }

    /** Writes out what is held. */
    public synchronized void a() {
        lastFlush = System.currentTimeMillis();
        if (pending.length() == 0 || io.isShutdown()) return;
        String text = pending.toString();
        pending.setLength(0);
        io.execute(() -> write(text));
    }

    /** Writes out what is held and ends the writer thread once that is done. */
    public synchronized void b() {
        a();
        io.shutdown();
    }

    private void write(String text) {
        File file = config.file;
        File dir = file.getAbsoluteFile().getParentFile();
        if (dir != null && !dir.exists() && !dir.mkdirs()) return;
        if (file.length() + text.length() > config.maxFileBytes) rotate(file);
        try (Writer w = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file, true), "UTF-8"),
                config.streamBuffer)) {
            w.write(text);
        } catch (IOException ignored) {
            // Logging must never break the caller.
        }
    }

    /** log -> log.1.ext -> log.2.ext ...; the oldest beyond maxFiles is dropped. */
    private void rotate(File file) {
        int copies = config.maxFiles - 1;
        if (copies < 1) {
            file.delete();
            return;
        }
        new File(file.getPath() + "." + copies + config.rotatedExt).delete();
        for (int i = copies - 1; i >= 1; i--) {
            new File(file.getPath() + "." + i + config.rotatedExt)
                    .renameTo(new File(file.getPath() + "." + (i + 1) + config.rotatedExt));
        }
        file.renameTo(new File(file.getPath() + ".1" + config.rotatedExt));
    }
}
