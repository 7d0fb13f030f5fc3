/*
 * Runs whole logins through AppRun against the server's data and checks both the screen that comes
 * back and the user the app keeps in BellSchApplication afterwards. A refused login returns null,
 * and its toast carries the server's message. An empty phone is caught on the screen itself, which
 * the test shows by an unchanged count of rows in the server's "logins" table.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Seeded users log in against the server stand-in; the server's and the code's refusals. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void teacherAndParentLogInAndChoose() {
        // Both a teacher who is also a parent, kept with IsTandP "True", and a plain parent, kept
        // with type "P", land on the child choice screen.
        assertEquals(ChooseChildActivity.class, AppRun.login("13800000001", "teach1").getClass());
        assertEquals("1001", BellSchApplication.getUserInfo().getUserId());
        assertEquals("True", BellSchApplication.getUserInfo().getIsTandP());

        assertEquals(ChooseChildActivity.class, AppRun.login("13800000004", "parent4").getClass());
        assertEquals("P", BellSchApplication.getUserInfo().getUserType());
        assertEquals("202", BellSchApplication.getUserInfo().getClassId());
    }

    @Test
    public void serverRefusesAWrongPasswordAndAnUnknownPhone() {
        assertNull(AppRun.login("13800000001", "wrong1"));
        assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
        // A refused login leaves no user id kept.
        assertNull(BellSchApplication.getUserInfo().getUserId());

        assertNull(AppRun.login("13711112222", "teach1"));
        assertEquals("This account does not exist", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyPhoneIsRefusedBeforeAnyRequest() {
        // Counting the "logins" rows before and after the click shows whether any request reached
        // the server; equal counts mean the empty-phone check fired first.
        int logins = AppRun.server().store.rows("logins").size();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        AppRun.type(login, R.id.password, "teach1");
        AppRun.click(login.findViewById(R.id.login));
        assertEquals("手机号不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(logins, AppRun.server().store.rows("logins").size());
    }
}
