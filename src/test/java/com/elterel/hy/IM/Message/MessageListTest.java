package com.elterel.hy.IM.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The messages tab: conversations from the message server, their unread counts, and the chat they open. */
@RunWith(RobolectricTestRunner.class)
public class MessageListTest {

    @Test
    public void parentOpensTheTeachersMessageAndAnswers() {
        Activity main = AppRun.login("13800000003", "parent3");
        AppRun.click(main.findViewById(R.id.bbtn_message));
        View row = row(main, "Li Ming");
        assertEquals("Welcome to Class 1-1", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
        assertEquals("1", ((TextView) row.findViewById(R.id.numText)).getText().toString());

        AppRun.click(row);
        Activity chat = AppRun.next(main);
        assertTrue(chat instanceof LgChatActivity);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        assertEquals(1, messages.getAdapter().getItemCount());

        AppRun.type(chat, R.id.editText, "Thank you");
        AppRun.click(chat.findViewById(R.id.sendBT));
        JsonObject sent = AppRun.server().store.one("messages", "sendToken", "tok1003", "receiveToken", "tok1001", "content", "Thank+you");
        assertNotNull(sent);
        assertEquals("301", sent.get("sendChildID").getAsString());
        assertEquals(2, messages.getAdapter().getItemCount());
        assertEquals("1", AppRun.server().store.one("messages", "chatID", sent.get("chatID").getAsString(), "serID", "1").get("read").getAsString());
    }

    /** The row of the messages tab whose title is the given name. */
    private static View row(Activity main, String name) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof wwMessagelistFragment) {
                RecyclerView list = f.getView().findViewById(R.id.recyclerView);
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.titleText)).getText().toString())) {
                        return list.getChildAt(i);
                    }
                }
            }
        }
        throw new AssertionError("no row " + name);
    }
}
