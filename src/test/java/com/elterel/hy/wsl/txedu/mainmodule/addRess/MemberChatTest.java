/*
 * Drives a teacher's chat with a colleague from start to finish. It logs in, opens a member's
 * detail screen from a JSON extra and moves to the chat screen, where it checks the title and the
 * first message already held. It then sends a reply and looks for it in the server's message
 * table.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Chat from a member's detail in the address book. */
@RunWith(RobolectricTestRunner.class)
public class MemberChatTest {

    @Test
    public void aTeacherChatsWithAColleagueFromTheAddressBook() {
        Activity main = AppRun.login("13800000001", "teach1");
        // as MemberAdapter opens the detail of a member row
        Intent intent = new Intent(main, MemberDetailActivity.class);
        // The detail screen gets the member only from this JSON: its childName becomes the chat
        // title checked below, and its socketToken becomes the receiving token in the stored
        // message.
        intent.putExtra("bundle_all", "{\"childId\":\"1002\",\"childName\":\"Wang Fang\",\"TeaTel\":\"13800000002\",\"socketToken\":\"tok1002\"}");
        Activity detail = AppRun.open(intent);
        AppRun.click(detail.findViewById(R.id.ryt_message));
        Activity chat = AppRun.next(detail);
        assertEquals("Wang Fang", ((TextView) chat.findViewById(R.id.titleView)).getText().toString());
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals("Staff meeting at four", ((TextView) messages.getChildAt(0).findViewById(R.id.messageText)).getText().toString());

        AppRun.type(chat, R.id.editText, "See you there");
        AppRun.click(chat.findViewById(R.id.sendBT));
        // The expected content has plus signs where the typed text has spaces, so the row is
        // matched on that form-encoded text rather than on the words as typed.
        assertNotNull(AppRun.server().store.one("messages", "sendToken", "tok1001", "sendType", "T",
                "receiveToken", "tok1002", "receiveType", "T", "content", "See+you+there"));
    }
}
