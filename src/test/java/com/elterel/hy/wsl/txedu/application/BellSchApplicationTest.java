/*
 * Writes a UserInfo through FormatJson.keepUser, reads it back field by field through
 * BellSchApplication.getUserInfo, then clears it. The two classes share the kept user, so keepUser
 * has to run before any read.
 */
package com.elterel.hy.wsl.txedu.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Every screen reads the signed-in user back from what the login kept. */
@RunWith(RobolectricTestRunner.class)
public class BellSchApplicationTest {

    @Test
    public void keptUserIsReadBackUntilCleared() {
        UserInfo user = new UserInfo();
        user.setUserId("p7");
        user.setUserType("P");
        user.setSchserid("s1");
        user.setClassId("c2");
        user.setClassName("Class 2");
        FormatJson.keepUser(user);

        UserInfo read = BellSchApplication.getUserInfo();
        assertEquals("p7", read.getUserId());
        assertEquals("P", read.getUserType());
        assertEquals("s1", read.getSchserid());
        assertEquals("c2", read.getClassId());
        assertEquals("Class 2", read.getClassName());

        // After clearUserInfo, getUserInfo still returns an object, but its id reads as null.
        BellSchApplication.clearUserInfo();
        assertNull(BellSchApplication.getUserInfo().getUserId());
    }
}
