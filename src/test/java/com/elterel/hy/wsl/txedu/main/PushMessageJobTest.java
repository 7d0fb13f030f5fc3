/*
 * Reaches the main screen as a user who has chosen the first entry, then delivers MessageBean
 * pushes, either through the EventBus or by calling onEvent directly, and checks which screen, if
 * any, is started. Each message carries a class id, a module type and a user type, plus a key
 * joining the three with "&&".
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.bean.MessageBean;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;

import io.rong.eventbus.EventBus;
import io.rong.imlib.model.Conversation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A push message on the main screen opens its module (types 1-17) and nothing else. */
@RunWith(RobolectricTestRunner.class)
public class PushMessageJobTest {

    private static MainActivity parentMain() {
        return main("13800000006", "parent6");
    }

    private static MainActivity main(String phone, String password) {
        Activity choose = AppRun.login(phone, password);
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        return (MainActivity) AppRun.next(choose);
    }

    private static MessageBean message(String classId, String modeType, String userType) {
        // For example, message("204", "1", "P") builds the key "1&&204&&P".
        return new MessageBean(classId, modeType, userType, modeType + "&&" + classId + "&&" + userType, Conversation.ConversationType.PRIVATE);
    }

    @Test
    public void aNoticeMessageOpensTheClassNotices() {
        MainActivity main = parentMain();

        EventBus.getDefault().post(message("204", "1", "P"));

        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleTrvActivity.class.getName(), notices.getComponent().getClassName());
        // The notices screen opens with flags value 4.
        assertEquals(4, notices.getFlags());
        assertEquals("Class notices", notices.getStringExtra("name"));
    }

    @Test
    public void aTeachersNoticeMessageOpensHerClassNotices() {
        MainActivity main = main("13800000002", "teach2");

        EventBus.getDefault().post(message("202", "1", "T"));

        Intent notices = shadowOf(main).getNextStartedActivity();
        assertEquals(SimpleTrvActivity.class.getName(), notices.getComponent().getClassName());
        // The teacher's notice opens with the same flags value as the parent's.
        assertEquals(4, notices.getFlags());
    }

    @Test
    public void otherTypesClassesAndUsersOpenNothing() {
        // Measured against the notice that opens a screen (class 204, type 1, user P), each
        // message below changes one field: type 25, class 201 or user type T.
        MainActivity main = parentMain();
        // called as the bus calls it: the bus would swallow an exception of its subscriber
        main.onEvent(message("204", "25", "P"));
        main.onEvent(message("201", "1", "P"));
        main.onEvent(message("204", "1", "T"));
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
