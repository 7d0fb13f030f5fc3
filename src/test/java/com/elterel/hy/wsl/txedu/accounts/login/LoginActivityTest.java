/*
 * Drives the sign-in screen under Robolectric with no network behind it. Each test builds a fresh
 * LoginActivity, fills or leaves its fields, clicks a button, then reads what the shadows
 * recorded: the latest toast and the next started activity.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.FindPasswordActivity;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Sign-in: a missing password is refused before any request; the links lead to register and recovery. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Test
    public void missingPasswordIsRefused() {
        // setup() takes the screen through create, start and resume, so its views and click
        // listeners exist before findViewById and performClick are used.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.phone)).setText("13800000001");
        activity.findViewById(R.id.login).performClick();

        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A null next activity shows that the click stopped at the empty-password check and opened
        // no screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void linksOpenRegisterAndPasswordRecovery() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        activity.findViewById(R.id.register).performClick();
        // Each getNextStartedActivity call takes the oldest unread intent, so reading right after
        // each click pairs each link with its own target screen.
        assertEquals(RegisterActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.forget_password).performClick();
        assertEquals(FindPasswordActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
