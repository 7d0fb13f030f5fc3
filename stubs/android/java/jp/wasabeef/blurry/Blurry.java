// Stand-in for Blurry 2.x (jp.wasabeef.blurry): captures a view into a bitmap, scales it down by
// the sampling factor, box-blurs it (three passes, close to a Gaussian) and shows the result in
// the target ImageView, on a worker thread when async() is set.
package jp.wasabeef.blurry;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

public final class Blurry {
    /**
     * The radius is fixed at 25 in this stub; Blurry's Composer also has a radius() setter, which
     * is missing here.
     */
    private static final int RADIUS = 25;

    private Blurry() {}

    public static Composer with(Context context) {
        return new Composer(context);
    }

    public static class Composer {
        private final Context context;
        private int sampling = 1;
        private boolean async;

        Composer(Context context) {
            this.context = context;
        }

        public Composer sampling(int sampling) {
            this.sampling = Math.max(1, sampling);
            return this;
        }

        public Composer async() {
            async = true;
            return this;
        }

        public BitmapComposer capture(View view) {
            return new BitmapComposer(this, view);
        }
    }

    public static class BitmapComposer {
        private final Composer c;
        private final View capture;

        BitmapComposer(Composer c, View capture) {
            this.c = c;
            this.capture = capture;
        }

        public void into(final ImageView target) {
            int w = capture.getWidth() / c.sampling, h = capture.getHeight() / c.sampling;
            if (w <= 0 || h <= 0) return; // nothing laid out yet: nothing to blur
            final Bitmap shot = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(shot);
            canvas.scale(1f / c.sampling, 1f / c.sampling);
            capture.draw(canvas);
            if (!c.async) {
                // Unlike Blurry, which blurs the scaled-down capture with its full radius, this
                // stub divides the radius by the sampling factor: sampling 4 blurs with radius 6
                // (25 / 4).
                show(target, blur(shot, RADIUS / c.sampling));
                return;
            }
            final Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap blurred = blur(shot, RADIUS / c.sampling);
                main.post(() -> show(target, blurred));
            }, "Blurry").start();
        }

        private void show(ImageView target, Bitmap bitmap) {
            target.setImageDrawable(new BitmapDrawable(c.context.getResources(), bitmap));
        }
    }

    static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] a = new int[w * h], b = new int[w * h];
        bitmap.getPixels(a, 0, w, 0, 0, w, h);
        radius = Math.max(1, radius / 3);
        for (int pass = 0; pass < 3; pass++) {
            boxPass(a, b, w, h, radius, 1, w); // rows
            boxPass(b, a, h, w, radius, w, 1); // columns
        }
        bitmap.setPixels(a, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /** Running-sum box blur along lines of n pixels (step apart); lines are lineStep apart. */
    private static void boxPass(int[] src, int[] dst, int n, int lines, int r, int step, int lineStep) {
        int span = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int base = line * lineStep;
            long sa = 0, sr = 0, sg = 0, sb = 0;
            for (int i = -r; i <= r; i++) {
                int p = src[base + clamp(i, n) * step];
                sa += p >>> 24; sr += (p >> 16) & 0xff; sg += (p >> 8) & 0xff; sb += p & 0xff;
            }
            for (int i = 0; i < n; i++) {
                dst[base + i * step] = (int) (sa / span) << 24 | (int) (sr / span) << 16 | (int) (sg / span) << 8 | (int) (sb / span);
                int in = src[base + clamp(i + r + 1, n) * step], out = src[base + clamp(i - r, n) * step];
                sa += (in >>> 24) - (out >>> 24);
                sr += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                sg += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                sb += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int n) {
        return i < 0 ? 0 : i >= n ? n - 1 : i;
    }
}
