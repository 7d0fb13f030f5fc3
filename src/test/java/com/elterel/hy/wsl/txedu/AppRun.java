package com.elterel.hy.wsl.txedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;

import org.robolectric.Robolectric;

import schoolserver.SchoolServer;

/**
 * The one helper of the job tests: starts the server stand-in, logs a seeded user in through the
 * login screen, starts the screens a click leads to, and idles the main looper until the replies
 * have come.
 */
public final class AppRun {

    private AppRun() {
    }

    public static SchoolServer server() {
        return SchoolServer.start();
    }

    /** Idles the main looper until the stand-in has had no request for a while (10 s at most). */
    public static void idle() {
        SchoolServer server = server();
        int quiet = 0;
        for (long end = System.currentTimeMillis() + 10000; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = server.quiet(150) ? quiet + 1 : 0;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types text into the activity's view with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and idles until the replies have come. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    /** Logs in on the login screen as a user would; returns the screen the log-in led to. */
    public static Activity login(String phone, String password) {
        server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.login));
        // the log-in's second request may leave the stand-in quiet for a while: wait for the screen
        for (int i = 0; i < 20 && shadowOf(login).peekNextStartedActivity() == null; i++) {
            idle();
        }
        return next(login);
    }

    /** Starts the screen that the activity started last, as Android would; null when none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : open(intent);
    }

    /** Starts the screen the intent names and idles until its first replies have come. */
    public static Activity open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
