/*
 * A Robolectric test that saves a signed-in user and a socket token. It checks that lg_findUser
 * returns that user's name and photo for the same token. It also checks that a different token,
 * with child id "c1", gives an empty user name.
 */
package com.elterel.hy.IM;

import static org.junit.Assert.assertEquals;

import com.elterel.hy.IM.Chat.LgImUser;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat rows name their sender: one's own messages carry the signed-in name and photo. */
@RunWith(RobolectricTestRunner.class)
public class LgImHelpTest {

    @Test
    public void ownTokenIsTheSignedInUser() {
        UserInfo user = new UserInfo();
        user.setUserId("t1");
        user.setUsername("Teacher Li");
        user.setUserPhoto("me.png");
        FormatJson.keepUser(user);
        // commit() writes the preference synchronously, so the token is already stored when
        // lg_findUser reads it.
        BellSchApplication.getShareUsersp().edit().putString("socketToken", "tok-1").commit();

        LgImUser me = LgImHelp.getInstance().lg_findUser("tok-1", "T", null);
        assertEquals("Teacher Li", me.getUserName());
        assertEquals("me.png", me.getUserPhoto());
        assertEquals("", LgImHelp.getInstance().lg_findUser("tok-2", "P", "c1").getUserName());
    }
}
