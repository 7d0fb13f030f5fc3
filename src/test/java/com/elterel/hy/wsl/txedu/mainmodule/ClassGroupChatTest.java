/*
 * Checks which group the class group chat tile opens: secondPage turns the module grid to its
 * second page, ModuleGridJobTest.tap clicks the named tile and returns the started intent, and the
 * tests read the chat target from that intent's data. One test adds a class, a parent and two
 * children to the store before logging in, to cover a group id that is the start of another.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.rongcloud.ChatActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** The class group chat tile (module 18) opens the group of the chosen class. */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupChatTest {

    /** The module grid's second page, where the tile is. */
    private static GridView secondPage(FragmentActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The page is set without smooth scrolling, then the looper is idled so the second page's
        // grid exists before grid reads it.
        AppRun.idle();
        return ModuleGridJobTest.grid(main);
    }

    @Test
    public void aParentOpensTheGroupOfHerChildsClass() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000003", "parent3", 1);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // The target id travels as a query parameter of the intent's data URI.
        assertEquals("100201", intent.getData().getQueryParameter("targetId"));
        Activity chat = AppRun.open(intent);
        assertEquals("Class 1-1", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        // a class group has no settings screen (its menu only refreshes), unlike a custom group
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgSetting).getVisibility());
        // The settings button is shown, but clicking it starts no activity.
        AppRun.click(chat.findViewById(R.id.imgSetting));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    /** A row for the stand-in's store, written with ' for ". */
    private static JsonObject row(String json) {
        // Every single quote becomes a double quote before Gson parses the text, so values written
        // this way cannot hold an apostrophe; text that is not a JSON object makes getAsJsonObject
        // throw.
        return new JsonParser().parse(json.replace('\'', '"')).getAsJsonObject();
    }

    @Test
    public void aParentOpensTheGroupOfHerChildsClassAndNotOneWhoseIdBeginsWithIt() {
        // class 20 of school 100 has group 10020, which group 100201 of class 201 begins with
        Store store = AppRun.server().store;
        // The rows go in before mainOf logs in, so the login sees the new parent and both
        // children.
        store.add("classes", row("{'id':'20','schid':'100','name':'Class 2-0','teacher':'1007'}"));
        store.add("users", row("{'id':'1020','phone':'13800000020','pwd':'parent20','name':'Ma Li','usertype':'P','isTandP':'False','schid':'100',"
                + "'classid':'201','classname':'Class 1-1','isclasstea':'0','photo':'','sex':'0','email':'','signature':'','socketToken':'tok1020'}"));
        store.add("students", row("{'id':'320','schid':'100','classid':'201','name':'Ma Xiaoyi','sex':'1','photo':'','email':'','introduction':'',"
                + "'parents':['1020'],'relation':'Mother'}"));
        store.add("students", row("{'id':'321','schid':'100','classid':'20','name':'Ma Xiaoer','sex':'1','photo':'','email':'','introduction':'',"
                + "'parents':['1020'],'relation':'Mother'}"));
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000020", "parent20", 2);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        // The expected id is the short one, 10020, not 100201, which starts with it.
        assertEquals("10020", intent.getData().getQueryParameter("targetId"));
    }

    @Test
    public void aTeacherOpensTheGroupOfTheClassSheChose() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000002", "teach2", 1);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        // The title query parameter carries the chosen class's name.
        assertEquals("100202", intent.getData().getQueryParameter("targetId"));
        assertEquals("Class 1-2", intent.getData().getQueryParameter("title"));
    }

    @Test
    public void aTeacherOpensTheGroupOfAClassSheTeachesButDoesNotHead() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000001", "teach1", 2);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        // A class the teacher teaches without heading it still gives that class's group.
        assertEquals("100202", intent.getData().getQueryParameter("targetId"));
    }
}
