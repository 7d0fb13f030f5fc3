/*
 * Tests that the message row on a class teacher's detail screen opens a chat whose sent messages
 * reach the test server under the right sender and receiver. Each test logs in, builds the detail
 * screen's intent from a JSON teacher string, then drives the detail and chat screens through
 * AppRun. The assertions match fields of the server's "messages" store: sender token, sender type,
 * child id and receiver token.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat from a class teacher's detail. */
@RunWith(RobolectricTestRunner.class)
public class ClassTeacherChatTest {

    /** As ClassTeacherViewHolder opens a teacher's detail. */
    private static Intent detail(Activity from, String teacher) {
        // The detail screen gets the teacher as one JSON string under BUNDLE_CONTENT; its
        // socketToken is the value the chat later sends to as receiveToken.
        return new Intent(from, ClassTeacherDetailActivity.class).putExtra(Constants.BUNDLE_CONTENT, teacher);
    }

    @Test
    public void aTeacherWritesToAnotherClassTeacher() {
        // The teacher logged in here has token tok1002, which the stored message carries as its
        // sender; the detail shown is for teacher 1001 with token tok1001.
        Activity main = AppRun.login("13800000002", "teach2");
        Activity detail = AppRun.open(detail(main, "{\"teaserid\":\"1001\",\"teaname\":\"Li Ming\",\"teaphoto\":\"\",\"teatel\":\"13800000001\",\"socketToken\":\"tok1001\"}"));
        AppRun.click(detail.findViewById(R.id.ryt_message));
        Activity chat = AppRun.next(detail);
        AppRun.type(chat, R.id.editText, "Can we swap Friday lessons?");
        AppRun.click(chat.findViewById(R.id.sendBT));
        // The content is matched in form-encoded shape, so the spaces become "+" and the "?"
        // becomes "%3F". A teacher sends with type "T" and an empty child id.
        assertNotNull(AppRun.server().store.one("messages", "sendToken", "tok1002", "sendType", "T", "sendChildID", "",
                "receiveToken", "tok1001", "receiveType", "T", "content", "Can+we+swap+Friday+lessons%3F"));
    }

    @Test
    public void aParentWritesAsTheParentOfTheChosenChild() {
        Activity choose = AppRun.login("13800000003", "parent3");
        // A parent must pick a child before reaching the main screen; picking the child at index 1
        // makes the message go out with sender type "P" and child id "301".
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        Activity main = AppRun.next(choose);
        Activity detail = AppRun.open(detail(main, "{\"teaserid\":\"1001\",\"teaname\":\"Li Ming\",\"teaphoto\":\"\",\"socketToken\":\"tok1001\"}"));
        AppRun.click(detail.findViewById(R.id.ryt_message));
        Activity chat = AppRun.next(detail);
        AppRun.type(chat, R.id.editText, "Thanks for the call");
        AppRun.click(chat.findViewById(R.id.sendBT));
        assertNotNull(AppRun.server().store.one("messages", "sendToken", "tok1003", "sendType", "P", "sendChildID", "301",
                "receiveToken", "tok1001", "content", "Thanks+for+the+call"));
    }

    @Test
    public void onOnesOwnPageTheChatRowIsOff() {
        // The logged-in teacher is 1001, the same teacher whose detail is opened, so the chat row
        // is disabled and the edit control is shown instead.
        Activity main = AppRun.login("13800000001", "teach1");
        Activity detail = AppRun.open(detail(main, "{\"teaserid\":\"1001\",\"teaname\":\"Li Ming\",\"teaphoto\":\"\",\"socketToken\":\"tok1001\"}"));
        assertFalse(detail.findViewById(R.id.ryt_message).isEnabled());
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.tv_edit).getVisibility());
    }
}
