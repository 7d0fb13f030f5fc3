package com.elterel.hy.wsl.txedu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rx.plugins.RxJavaHooks;
import schoolserver.SchoolServer;

/**
 * The one helper of the job tests: starts the server stand-in, logs a seeded user in through the
 * login screen, starts the screens a click leads to, and idles the main looper until the replies
 * have come.
 */
public final class AppRun {

    /** The screens this test's helper calls started, and the test (its Application) they belong to. */
    private static final List<ActivityController<?>> STARTED = new ArrayList<>();
    /** RxJava actions running now (on the app's io and computation threads). */
    private static final AtomicInteger RUNNING = new AtomicInteger();
    /**
     * RxJava actions scheduled but not started yet, with the time each was scheduled; one waiting
     * longer than 2 s is a delay or was cancelled, and is no longer waited for.
     */
    private static final Map<Object, Long> WAITING = new ConcurrentHashMap<>();
    private static Application test;

    private AppRun() {
    }

    /** Starts the stand-in; at a new test, first ends the screens an earlier test left open. */
    public static SchoolServer server() {
        // Robolectric gives each test a new Application, so a changed one marks the start of a new
        // test.
        if (test != RuntimeEnvironment.getApplication()) {
            test = RuntimeEnvironment.getApplication();
            for (ActivityController<?> controller : STARTED) {
                try {
                    // Errors are swallowed, since an earlier test's screen may no longer be able
                    // to end in the new environment.
                    controller.pause().stop().destroy();
                } catch (RuntimeException e) {
                    // a screen of an earlier test that can't end cleanly any more
                }
            }
            STARTED.clear();
            // Every scheduled RxJava action is recorded as waiting when scheduled, then moves to
            // running when it starts, so idle() can see background work.
            RxJavaHooks.setOnScheduleAction(action -> {
                Object mark = new Object();
                WAITING.put(mark, System.currentTimeMillis());
                return () -> {
                    RUNNING.incrementAndGet();
                    // An action leaves WAITING only when it starts; a delayed or cancelled one
                    // stays until idle() drops it after 2 s.
                    WAITING.remove(mark);
                    try {
                        action.call();
                    } finally {
                        // This runs in finally so a throwing action still leaves RUNNING;
                        // otherwise every idle() would wait its full 10 s.
                        RUNNING.decrementAndGet();
                    }
                };
            });
            // The server is given at most 100 tries, 50 ms apart, to become quiet before the test
            // goes on.
            for (int i = 0; i < 100 && !SchoolServer.start().quiet(200); i++) {
                sleep();
            }
        }
        return SchoolServer.start();
    }

    private static <A extends Activity> A start(Class<A> type, Intent intent) {
        server();
        ActivityController<A> controller = Robolectric.buildActivity(type, intent);
        // The controller is recorded before setup, so a screen whose setup throws is still ended
        // at the next test.
        STARTED.add(controller);
        return controller.setup().get();
    }

    /**
     * Idles the main looper until no RxJava action runs or waits to start and the stand-in has had
     * no request for a while (10 s at most).
     */
    public static void idle() {
        SchoolServer server = server();
        int quiet = 0;
        // Idling requires three quiet rounds in a row; any request or action resets the count, and
        // 10 s is the cap.
        for (long end = System.currentTimeMillis() + 10000; quiet < 3 && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            // Actions waiting longer than 2 s are forgotten so a delay or a cancelled action
            // cannot hold idle() to its cap.
            WAITING.values().removeIf(at -> at < System.currentTimeMillis() - 2000);
            quiet = server.quiet(200) && RUNNING.get() == 0 && WAITING.isEmpty() ? quiet + 1 : 0;
            sleep();
        }
        // One last pass runs what the final round posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void sleep() {
        try {
            Thread.sleep(50);
        } catch (InterruptedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Types text into the activity's view with the given id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks the view and idles until the replies have come; forgets screens started before. */
    public static void click(View view) {
        // Drains intents started earlier so that next() sees only what this click starts.
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // started before this click
        }
        view.performClick();
        idle();
    }

    /** Logs in on the login screen as a user would; returns the screen the log-in led to. */
    public static Activity login(String phone, String password) {
        LoginActivity login = start(LoginActivity.class, null);
        type(login, R.id.phone, phone);
        type(login, R.id.password, password);
        click(login.findViewById(R.id.login));
        // a cold JVM can pause between the log-in's two requests for longer than idle() waits
        for (int i = 0; i < 10 && !login.isFinishing(); i++) {
            idle();
        }
        return next(login);
    }

    /** Starts the screen that the app started last, as Android would; null when none. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // The first call returned the most recent intent; this drains the older ones.
        while (shadowOf(from).getNextStartedActivity() != null) {
            // started before it
        }
        return intent == null ? null : open(intent);
    }

    /** Starts the screen the intent names and idles until its first replies have come. */
    public static Activity open(Intent intent) {
        try {
            // Only an intent naming an Activity class can be started here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = start(type, intent);
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
