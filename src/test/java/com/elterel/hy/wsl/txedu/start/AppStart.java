/*
 * Runs the app's first launch and saves a picture of the screen it leads to. start starts
 * SchoolServer and builds EnterActivity through its full lifecycle. It then polls for the activity
 * the launcher starts, builds that one with the received intent and draws its decor view into
 * target/start.png. main runs the class through JUnitCore, prints each failure's trace and exits
 * with 0 on success and 1 otherwise.
 */
package com.elterel.hy.wsl.txedu.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.elterel.hy.wsl.txedu.main.enter.EnterActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import schoolserver.SchoolServer;

/**
 * The app's start on its Robolectric host (`mvn -B -Pstart test`): starts the server stand-in
 * (stubs/server), opens the launcher screen as Android would, follows it to the screen it hands on to, and saves that screen as
 * target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(AppStart.class);
        result.getFailures().forEach(f -> System.out.println(f.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        SchoolServer.start();
        Activity entry = Robolectric.buildActivity(EnterActivity.class).setup().get();
        System.out.println("start: " + entry.getClass().getName());
        Intent next = null;
        // Polls up to 50 times at 100 ms apart, about five seconds, idling the main looper each
        // round so the launcher's delayed posts can run. The loop ends as soon as a started
        // activity is seen.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(entry).getNextStartedActivity();
        }
        // The class name from the intent's component is loaded and checked to be an Activity
        // subclass, so the next screen is built from exactly what the launcher asked for.
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity screen = Robolectric.buildActivity(type, next).setup().get();
        // Idling after setup lets posted layout and loading work finish before the view is drawn.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("start: shows " + type.getName());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, which follows the Config qualifiers:
        // 360 by 640 dp at xhdpi.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // The NATIVE graphics mode set on the class is what makes this draw real pixels into the
        // PNG.
        root.draw(new Canvas(bitmap));
        File file = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("start: screenshot " + file.getAbsolutePath());
    }
}
