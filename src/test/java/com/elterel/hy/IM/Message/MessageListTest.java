package com.elterel.hy.IM.Message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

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
        // row throws an AssertionError when no laid-out row carries this title.
        View row = row(main, "Li Ming");
        assertEquals("Welcome to Class 1-1", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
        // numText is the conversation's unread count, here one message.
        assertEquals("1", ((TextView) row.findViewById(R.id.numText)).getText().toString());

        AppRun.click(row);
        Activity chat = AppRun.next(main);
        assertTrue(chat instanceof LgChatActivity);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        int before = messages.getAdapter().getItemCount();

        AppRun.type(chat, R.id.editText, "Thank you");
        AppRun.click(chat.findViewById(R.id.sendBT));
        // The store keeps the content as the app sends it, so the space appears encoded as '+'.
        JsonObject sent = AppRun.server().store.one("messages", "sendToken", "tok1003", "receiveToken", "tok1001", "content", "Thank+you");
        assertNotNull(sent);
        // For this seeded parent the outgoing message carries child id 301.
        assertEquals("301", sent.get("sendChildID").getAsString());
        assertEquals(before + 1, messages.getAdapter().getItemCount());
        // The last laid-out child is the message just sent, shown with the outgoing text holder.
        assertEquals("LgOutComingTxtView", messages.getChildViewHolder(messages.getChildAt(messages.getChildCount() - 1)).getClass().getSimpleName());
        // The store's message with serID 1 in the same chat is checked for read set to "1".
        assertEquals("1", AppRun.server().store.one("messages", "chatID", sent.get("chatID").getAsString(), "serID", "1").get("read").getAsString());

        // the teacher finds the answer in his conversation list
        Activity teacher = AppRun.login("13800000001", "teach1");
        AppRun.click(teacher.findViewById(R.id.bbtn_message));
        assertEquals("Thank you", ((TextView) row(teacher, "Zhao Lei").findViewById(R.id.contentText)).getText().toString());
    }

    @Test
    public void aMessageFromTheOtherSideArrivesAndCountsAsUnreadUntilOpened() {
        Activity choose = AppRun.login("13800000004", "parent4");
        // Picks the child at position 1 on the choose screen before reaching the main screen.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        Activity main = AppRun.next(choose);
        AppRun.click(main.findViewById(R.id.bbtn_message));
        WebSocket teacher = new OkHttpClient().newWebSocket(new Request.Builder()
                .url("ws://socket.school.example/socket?token=tok1002").build(), new WebSocketListener() {
        });
        // The %s slot takes URL-encoded content. For example, "Is+Xiaolan+better%3F" decodes to
        // "Is Xiaolan better?".
        String message = "{\"sendToken\":\"tok1002\",\"sendType\":\"T\",\"sendChildID\":\"\",\"receiveToken\":\"tok1004\","
                + "\"receiveType\":\"P\",\"receiveChildID\":\"303\",\"msgType\":1,\"content\":\"%s\"}";
        teacher.send(String.format(message, "Is+Xiaolan+better%3F"));
        // Idling after each send lets the app receive and show one message before the next is
        // sent.
        AppRun.idle();
        teacher.send(String.format(message, "Homework+can+wait"));
        AppRun.idle();
        View row = row(main, "Wang Fang");
        assertEquals("Homework can wait", ((TextView) row.findViewById(R.id.contentText)).getText().toString());
        // Both pushed messages are unread. The row shows the latest content and the count 2.
        assertEquals("2", ((TextView) row.findViewById(R.id.numText)).getText().toString());
        // The message tab's badge shows the same total of 2.
        assertEquals("2", ((TextView) main.findViewById(R.id.bbtn_message).findViewById(R.id.tv_count_nor)).getText().toString());

        AppRun.click(row);
        RecyclerView messages = AppRun.next(main).findViewById(R.id.recyclerView);
        View last = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("LgInComingTxtView", messages.getChildViewHolder(last).getClass().getSimpleName());
        assertEquals("Homework can wait", ((TextView) last.findViewById(R.id.messageText)).getText().toString());
        // Opening the chat hides the conversation's unread count.
        assertEquals(View.GONE, row(main, "Wang Fang").findViewById(R.id.numText).getVisibility());

        // while the chat is open a new message shows at once and counts as read
        teacher.send(String.format(message, "See+you+tomorrow"));
        AppRun.idle();
        last = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("See you tomorrow", ((TextView) last.findViewById(R.id.messageText)).getText().toString());
        assertEquals(View.GONE, row(main, "Wang Fang").findViewById(R.id.numText).getVisibility());
        // Close code 1000 is a normal WebSocket closure, so the socket does not outlive the test.
        teacher.close(1000, "done");
    }

    @Test
    public void aPictureIsUploadedAndSentAsAPictureMessage() throws Exception {
        Activity main = AppRun.login("13800000004", "parent4");
        AppRun.click(main.findViewById(R.id.bbtn_message));
        AppRun.click(row(main, "Wang Fang"));
        Activity chat = AppRun.next(main);
        AppRun.click(chat.findViewById(R.id.picBT));
        // The picture button starts an ACTION_PICK intent. The test answers it instead of running
        // a picker.
        Intent pick = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File png = new File(chat.getCacheDir(), "photo.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // Writes a 40 by 30 PNG into the cache directory to stand as the picked image.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Hands the file URI back as the picker's OK result, as a gallery app would return it.
        shadowOf(chat).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppRun.idle();

        // The test looks for msgType "2", the type it expects a picture message to carry.
        JsonObject sent = AppRun.server().store.one("messages", "sendToken", "tok1004", "receiveToken", "tok1002", "msgType", "2");
        assertNotNull(sent);
        // Downloading the stored url and comparing its byte length with the file's shows that the
        // uploaded image is served at that address.
        assertEquals(png.length(), new OkHttpClient().newCall(new Request.Builder().url(sent.get("url").getAsString()).build())
                .execute().body().bytes().length);
        RecyclerView messages = chat.findViewById(R.id.recyclerView);
        View last = messages.getChildAt(messages.getChildCount() - 1);
        assertEquals("LgOutComingPicView", messages.getChildViewHolder(last).getClass().getSimpleName());
    }

    /** The row of the messages tab whose title is the given name. */
    private static View row(Activity main, String name) {
        // Searches every attached fragment for the message list. Only rows currently laid out as
        // children are checked, so a row scrolled out of view is not found.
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
