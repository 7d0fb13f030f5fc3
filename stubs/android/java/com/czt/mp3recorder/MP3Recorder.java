// Stand-in for MP3Recorder (com.czt.mp3recorder): records the microphone with AudioRecord into the
// given file. No MP3 encoder is at hand, so the body is 16 kHz mono 16-bit PCM in a WAV container.
package com.czt.mp3recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

public class MP3Recorder {
    private static final int RATE = 16000;
    private static final int BYTES_PER_SECOND = RATE * 2;
    private final File file;
    private volatile boolean recording;
    private Thread worker;

    public MP3Recorder(File file) {
        this.file = file;
    }

    public void start() throws IOException {
        if (recording) return;
        int min = AudioRecord.getMinBufferSize(RATE, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT);
        if (min <= 0) throw new IOException("no audio input");
        final AudioRecord rec;
        try {
            rec = new AudioRecord(MediaRecorder.AudioSource.MIC, RATE, AudioFormat.CHANNEL_IN_MONO,
                    AudioFormat.ENCODING_PCM_16BIT, min * 2);
        } catch (RuntimeException e) {
            throw new IOException("cannot open audio input", e);
        }
        if (rec.getState() != AudioRecord.STATE_INITIALIZED) {
            rec.release();
            throw new IOException("cannot open audio input");
        }
        final RandomAccessFile out = new RandomAccessFile(file, "rw");
        out.setLength(0);
        out.write(header(0));
        rec.startRecording();
        recording = true;
        worker = new Thread(() -> {
            byte[] buf = new byte[min];
            long written = 0, began = System.currentTimeMillis();
            try {
                while (recording) {
                    int n = rec.read(buf, 0, buf.length);
                    if (n < 0) break;
                    out.write(buf, 0, n);
                    written += n;
                    // Keeps the body to real time should the input hand back data without waiting.
                    long ahead = written * 1000 / BYTES_PER_SECOND - (System.currentTimeMillis() - began);
                    if (ahead > 0) Thread.sleep(ahead);
                }
                out.seek(0);
                out.write(header(written));
            } catch (IOException | InterruptedException ignored) {
                // The file keeps what was written.
            } finally {
                rec.stop();
                rec.release();
                try { out.close(); } catch (IOException ignored) { }
            }
        }, "MP3Recorder");
        worker.start();
    }

    /** Ends the recording and returns once the file is complete. */
    public void stop() {
        recording = false;
        Thread w = worker;
        worker = null;
        if (w == null) return;
        try {
            w.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private static byte[] header(long dataBytes) {
        byte[] h = new byte[44];
        put(h, 0, "RIFF"); le(h, 4, 36 + dataBytes, 4); put(h, 8, "WAVEfmt ");
        le(h, 16, 16, 4); le(h, 20, 1, 2); le(h, 22, 1, 2); le(h, 24, RATE, 4);
        le(h, 28, BYTES_PER_SECOND, 4); le(h, 32, 2, 2); le(h, 34, 16, 2);
        put(h, 36, "data"); le(h, 40, dataBytes, 4);
        return h;
    }

    private static void put(byte[] h, int at, String s) {
        for (int i = 0; i < s.length(); i++) h[at + i] = (byte) s.charAt(i);
    }

    private static void le(byte[] h, int at, long v, int n) {
        for (int i = 0; i < n; i++) h[at + i] = (byte) (v >> (8 * i));
    }
}
