/*
 * Starts EnterActivity as at launch and waits for the screen it opens. A new user is sent to the
 * login. A user kept by an earlier AppRun.login goes on to the child choice with action "login",
 * until the shared preference "shouldLogin" is set to true.
 */
package com.elterel.hy.wsl.txedu.main.enter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's start: the entry screen leads to the login, or on to the child choice for the user a log-in kept. */
@RunWith(RobolectricTestRunner.class)
public class EnterActivityTest {

    private Intent nextAfterEntry() throws InterruptedException {
        // Each call takes one intent from the application's queue, so the loop empties it and the
        // intent read later can only come from the entry screen.
        while (shadowOf(BellSchApplication.getInstance()).getNextStartedActivity() != null) {
            // started before the entry screen
        }
        EnterActivity activity = Robolectric.buildActivity(EnterActivity.class).setup().get();
        Intent next = null;
        // A real sleep sits beside the looper idle so that work finishing in real time is waited
        // for as well; 40 rounds of 100 ms give about 4 seconds.
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull("the entry screen opened no screen", next);
        return next;
    }

    @Test
    public void newUserIsSentToLogin() throws InterruptedException {
        assertEquals(LoginActivity.class.getName(), nextAfterEntry().getComponent().getClassName());
    }

    @Test
    public void keptUserGoesOnToChildChoiceUntilANewLoginIsAsked() throws InterruptedException {
        AppRun.login("13800000003", "parent3");

        Intent next = nextAfterEntry();
        assertEquals(ChooseChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("login", next.getStringExtra("action"));

        // commit writes the flag at once, so the second entry run already sees it and sends the
        // user back to the login.
        BellSchApplication.getShareUsersp().edit().putBoolean("shouldLogin", true).commit();
        assertEquals(LoginActivity.class.getName(), nextAfterEntry().getComponent().getClassName());
    }
}
