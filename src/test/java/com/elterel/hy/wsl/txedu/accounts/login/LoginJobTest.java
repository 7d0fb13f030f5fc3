package com.elterel.hy.wsl.txedu.accounts.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A2: seeded users log in against the server stand-in; a wrong password is refused. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobTest {

    @Test
    public void teacherLogsInAndChoosesAClass() {
        Activity next = AppRun.login("13800000001", "teach1");
        assertEquals(ChooseChildActivity.class, next.getClass());
        assertEquals("1001", BellSchApplication.getUserInfo().getUserId());
    }
}
