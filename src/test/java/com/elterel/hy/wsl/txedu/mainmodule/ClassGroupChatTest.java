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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class group chat tile (module 18) opens the group of the chosen class. */
@RunWith(RobolectricTestRunner.class)
public class ClassGroupChatTest {

    /** The module grid's second page, where the tile is. */
    private static GridView secondPage(FragmentActivity main) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // Idles so the second page is in place before its grid is read.
        AppRun.idle();
        return ModuleGridJobTest.grid(main);
    }

    @Test
    public void aParentOpensTheGroupOfHerChildsClass() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000003", "parent3", 1);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        assertEquals(ChatActivity.class.getName(), intent.getComponent().getClassName());
        // Class 1-1's group id is 100201.
        assertEquals("100201", intent.getData().getQueryParameter("targetId"));
        Activity chat = AppRun.open(intent);
        assertEquals("Class 1-1", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());

        // a class group has no settings screen (its menu only refreshes), unlike a custom group
        assertEquals(View.VISIBLE, chat.findViewById(R.id.imgSetting).getVisibility());
        // The menu starts no screen.
        AppRun.click(chat.findViewById(R.id.imgSetting));
        assertNull(shadowOf(chat).getNextStartedActivity());
    }

    @Test
    public void aTeacherOpensTheGroupOfTheClassSheChose() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000002", "teach2", 1);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        assertEquals("100202", intent.getData().getQueryParameter("targetId"));
        // The title comes from the chosen class.
        assertEquals("Class 1-2", intent.getData().getQueryParameter("title"));
    }

    @Test
    public void aTeacherOpensTheGroupOfAClassSheTeachesButDoesNotHead() {
        FragmentActivity main = ModuleGridJobTest.mainOf("13800000001", "teach1", 2);
        Intent intent = ModuleGridJobTest.tap(main, secondPage(main), "Class group chat");
        // The chosen class decides the group, so a class she teaches without heading it gives the
        // same 100202.
        assertEquals("100202", intent.getData().getQueryParameter("targetId"));
    }
}
