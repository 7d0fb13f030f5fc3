/*
 * Drives the account screens under Robolectric against the server that AppRun.server() returns,
 * reading and editing its store directly. No verification code reaches a phone: each test looks up
 * the newest row in the store's codes table for the number and types that code back. Tests that
 * change a user's password or phone put the seeded value back into the users row in a finally
 * block, so later logins with the seeded credentials still work whatever the assertions did. The
 * log-out test watches the server's peers list to see the socket for a token go away.
 */
package com.elterel.hy.wsl.txedu.accounts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.me.AboutMeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** Register, find password, change password, change phone, log out, on the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobTest {

    /** The code the stand-in last "sent" to the phone. */
    private static String sentCode(String phone) {
        // Rows come back in the order the store holds them, and the last one is read as the newest
        // code; after two requests for the number, size is 2 and index 1 is read. If no code was
        // ever stored for the number, index -1 makes get throw IndexOutOfBoundsException, as the
        // List contract requires.
        java.util.List<com.google.gson.JsonObject> codes = AppRun.server().store.where("codes", "tel", phone);
        return Store.get(codes.get(codes.size() - 1), "code");
    }

    /**
     * Both fields get the same text so the two entries agree before next is pressed; the screen
     * passed in must hold passwordET, passwordAgainET and next.
     */
    private static void setPassword(Activity screen, String password) {
        AppRun.type(screen, R.id.passwordET, password);
        AppRun.type(screen, R.id.passwordAgainET, password);
        AppRun.click(screen.findViewById(R.id.next));
    }

    @Test
    public void newTeacherRegistersWithAnInviteCodeAndCanLogIn() {
        AppRun.server();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.register).performClick();
        // Each AppRun.next call takes the screen the one before it started, so the steps must run
        // in this order: phone and code, password, identity, invite code, binding, class choice.
        Activity register = AppRun.next(login);
        AppRun.type(register, R.id.phone, "13900000010");
        AppRun.click(register.findViewById(R.id.get_validate_code));
        // The code is looked up only after get_validate_code was clicked, because that click is
        // what adds the row sentCode reads.
        AppRun.type(register, R.id.validate_code, sentCode("13900000010"));
        AppRun.click(register.findViewById(R.id.next));
        Activity password = AppRun.next(register);
        setPassword(password, "newpass1");
        Activity identity = AppRun.next(password);
        AppRun.click(identity.findViewById(R.id.teacher));
        Activity invite = AppRun.next(identity);
        AppRun.type(invite, R.id.invitecodeET, "T2020201");
        AppRun.click(invite.findViewById(R.id.next));
        Activity binding = AppRun.next(invite);
        assertEquals("Sun Tao", ((TextView) binding.findViewById(R.id.userName)).getText().toString());
        AppRun.click(binding.findViewById(R.id.next));
        Activity choose = AppRun.next(binding);
        ListView classes = ChooseChildJobTest.chooseList(choose);
        // Taps list position 1, the second class offered.
        ChooseChildJobTest.tap(classes, 1);
        Activity main = AppRun.next(choose);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("true", BellSchApplication.getUserInfo().getIsopen());

        // Logging in again with the new phone and password shows the account was stored; the login
        // ends on the child chooser and the kept user info then carries class 202.
        assertEquals(ChooseChildActivity.class, AppRun.login("13900000010", "newpass1").getClass());
        assertEquals("202", BellSchApplication.getUserInfo().getClassId());
    }

    @Test
    public void registeringAKnownPhoneIsRefused() {
        Activity register = AppRun.open(new Intent(BellSchApplication.getInstance(), RegisterActivity.class));
        AppRun.type(register, R.id.phone, "13800000002");
        AppRun.click(register.findViewById(R.id.get_validate_code));
        // The phone belongs to a seeded user, so asking for a code is refused with a toast.
        assertEquals("您的手机号码已注册，请登录!", ShadowToast.getTextOfLatestToast());
    }

    /** Asks for a code with the number one digit short, then with the number; returns the codes sent to it meanwhile. */
    private static int codesAfterAMistypedNumber(Activity screen, int phoneField, int button, String phone) {
        // Counts the codes already stored for the full number so that only the ones added here are
        // returned; 3 before and 4 after gives 1.
        int before = AppRun.server().store.where("codes", "tel", phone).size();
        // substring(1) drops the first digit, so an 11-digit number becomes 10 digits and the
        // format check answers with its toast.
        AppRun.type(screen, phoneField, phone.substring(1));
        AppRun.click(screen.findViewById(button));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("请输入正确的手机号码"));
        AppRun.type(screen, phoneField, phone);
        AppRun.click(screen.findViewById(button));
        return AppRun.server().store.where("codes", "tel", phone).size() - before;
    }

    @Test
    public void aMistypedNumberDoesNotHoldUpTheCodeForTheCorrectedOne() {
        Activity register = AppRun.open(new Intent(BellSchApplication.getInstance(), RegisterActivity.class));
        // Exactly one new code for the corrected number means the refused attempt left nothing
        // that blocks the next request.
        assertEquals(1, codesAfterAMistypedNumber(register, R.id.phone, R.id.get_validate_code, "13900000011"));
        Activity find = AppRun.open(new Intent(BellSchApplication.getInstance(), FindPasswordActivity.class));
        assertEquals(1, codesAfterAMistypedNumber(find, R.id.phoneET, R.id.getCode, "13800000004"));
        AppRun.login("13800000002", "teach2");
        Activity change = AppRun.open(new Intent(BellSchApplication.getInstance(), ChangePhoneActivity.class));
        // The change-phone screen asks for confirmation in a dialog, so its count is not checked;
        // instead the dialog's text must name the corrected number, not the mistyped one.
        codesAfterAMistypedNumber(change, R.id.phoneET, R.id.getYanzhen, "13900000002");
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv)).getText().toString().contains("13900000002"));
    }

    @Test
    public void forgottenPasswordIsResetWithTheSentCode() {
        Activity find = AppRun.open(new Intent(BellSchApplication.getInstance(), FindPasswordActivity.class));
        AppRun.type(find, R.id.phoneET, "13800000004");
        AppRun.click(find.findViewById(R.id.getCode));
        AppRun.type(find, R.id.codeNum, sentCode("13800000004"));
        AppRun.click(find.findViewById(R.id.next));
        setPassword(AppRun.next(find), "parent4new");
        try {
            // login returns null when it fails; the old password now fails with this toast.
            assertNull(AppRun.login("13800000004", "parent4"));
            assertEquals("Wrong password", ShadowToast.getTextOfLatestToast());
            assertEquals(ChooseChildActivity.class, AppRun.login("13800000004", "parent4new").getClass());
        } finally {
            // Restores the seeded password of user 1004 even when an assertion above failed.
            AppRun.server().store.one("users", "id", "1004").addProperty("pwd", "parent4");
        }
    }

    @Test
    public void changedPasswordTakesEffectAtTheNextLogIn() {
        AppRun.login("13800000002", "teach2");
        Intent intent = new Intent(BellSchApplication.getInstance(), SetPasswordActivity.class).setFlags(1);
        setPassword(AppRun.open(intent), "teach2new");
        try {
            assertEquals("修改密码成功，请重新登陆", ShadowToast.getTextOfLatestToast());
            assertNull(AppRun.login("13800000002", "teach2"));
            assertEquals(ChooseChildActivity.class, AppRun.login("13800000002", "teach2new").getClass());
        } finally {
            AppRun.server().store.one("users", "id", "1002").addProperty("pwd", "teach2");
        }
    }

    @Test
    public void changedPhoneLogsIn() {
        AppRun.login("13800000003", "parent3");
        Activity change = AppRun.open(new Intent(BellSchApplication.getInstance(), ChangePhoneActivity.class));
        AppRun.type(change, R.id.phoneET, "13900000003");
        AppRun.click(change.findViewById(R.id.getYanzhen));
        // The code is looked up only after the dialog showing the new number is confirmed.
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        AppRun.type(change, R.id.yanzhenET, sentCode("13900000003"));
        AppRun.click(change.findViewById(R.id.next));
        try {
            assertEquals("修改成功,请重新登录", ShadowToast.getTextOfLatestToast());
            assertNull(AppRun.login("13800000003", "parent3"));
            // The old phone no longer logs in; the new phone does, with the unchanged password.
            assertEquals(ChooseChildActivity.class, AppRun.login("13900000003", "parent3").getClass());
        } finally {
            // Puts the seeded phone back on user 1003.
            AppRun.server().store.one("users", "id", "1003").addProperty("phone", "13800000003");
        }
    }

    @Test
    public void logOutClearsTheKeptUserClosesTheSocketAndOpensTheLogin() {
        AppRun.login("13800000001", "teach1");
        assertTrue(socketOpen("tok1001"));
        Activity me = AppRun.open(new Intent(BellSchApplication.getInstance(), AboutMeActivity.class));
        AppRun.click(me.findViewById(R.id.logout));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        // Log-out starts the login screen from the about-me screen and empties the shared
        // preferences that held the user.
        assertEquals(LoginActivity.class.getName(), shadowOf(me).getNextStartedActivity().getComponent().getClassName());
        assertTrue(BellSchApplication.getShareUsersp().getAll().isEmpty());
        // The socket closes some time after log-out, so the main looper is idled up to 20 times
        // until the peer is gone; the assertion after the loop fails if it is still there.
        for (int i = 0; i < 20 && socketOpen("tok1001"); i++) {
            AppRun.idle();
        }
        assertFalse(socketOpen("tok1001"));
    }

    private static boolean socketOpen(String token) {
        // A socket counts as open while any peer's request carries the token as its token
        // parameter; an empty peers list gives false.
        return AppRun.server().peers.stream().anyMatch(peer -> token.equals(peer.request.p("token")));
    }
}
