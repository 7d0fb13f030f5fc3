/*
 * Tests custom group chats through their screens and checks each change in the server's chatgroups
 * and groupusers tables. groups logs in, opens contacts and then the group chat row to reach the
 * list. row finds a list row by the name in its txt_name. One test creates a group and opens its
 * settings, and one refuses a name made only of spaces. One has the owner change the icon, add and
 * remove members and dissolve the group. The last shows that a non-owner sees no management
 * controls and cannot dissolve.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.member.EditAllChatActivity;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** Custom group chats: the list, creating one, its settings, members, icon and dissolving it. */
@RunWith(RobolectricTestRunner.class)
public class GroupChatTest {

    /** The group list (SimpleTrv 23) as the contacts screen's group chat row opens it. */
    private static Activity groups(String phone, String password) {
        Activity main = AppRun.login(phone, password);
        AppRun.click(main.findViewById(R.id.contacts));
        Activity members = AppRun.next(main);
        AppRun.click(members.findViewById(R.id.lyt_chat));
        return AppRun.next(members);
    }

    /** The row of a RecyclerView whose R.id.txt_name shows the name, or null. */
    private static View row(RecyclerView list, String name) {
        // Only children that are currently laid out are searched, so a row scrolled off screen
        // gives null just like a missing one.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (name.equals(((TextView) list.getChildAt(i).findViewById(R.id.txt_name)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void aTeacherCreatesAGroupThatIsThenListedAndOpens() {
        Activity list = groups("13800000001", "teach1");
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        assertEquals("3 members", ((TextView) row(rows, "Maths helpers").findViewById(R.id.txt_count)).getText().toString());

        AppRun.click(list.findViewById(R.id.txtRight));
        Activity create = AppRun.next(list);
        assertTrue(create instanceof EditAllChatActivity);
        AppRun.type(create, R.id.name, "Reading club");
        AppRun.click(create.findViewById(R.id.commit));
        // The new group is looked up by its name, and its userid must be 1001, the logged-in
        // teacher.
        JsonObject group = AppRun.server().store.one("chatgroups", "groupname", "Reading club");
        assertEquals("1001", group.get("userid").getAsString());
        assertTrue(create.isFinishing());
        // The same rows view shows the new group once the create screen finishes, without the list
        // being reopened, and a new group counts one member.
        assertEquals("1 members", ((TextView) row(rows, "Reading club").findViewById(R.id.txt_count)).getText().toString());

        AppRun.click(row(rows, "Reading club"));
        Activity chat = AppRun.next(list);
        assertEquals("Reading club", ((TextView) chat.findViewById(R.id.tv_title)).getText().toString());
        AppRun.click(chat.findViewById(R.id.imgSetting));
        Activity settings = AppRun.next(chat);
        // The settings screen shows the serid the server gave the group, and the add-user icon is
        // visible to its owner.
        assertEquals(group.get("serid").getAsString(), ((TextView) settings.findViewById(R.id.txt_serid)).getText().toString());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.icon_add_user).getVisibility());
    }

    @Test
    public void aNameOfOnlySpacesIsRefused() {
        Activity list = groups("13800000001", "teach1");
        AppRun.click(list.findViewById(R.id.txtRight));
        Activity create = AppRun.next(list);
        AppRun.type(create, R.id.name, "   ");
        AppRun.click(create.findViewById(R.id.commit));
        // Three spaces count as no name: the toast shows all_chat_request_name and no group with
        // that name is stored.
        assertEquals(create.getString(R.string.all_chat_request_name), ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.server().store.one("chatgroups", "groupname", "   "));
    }

    @Test
    public void theOwnerChangesTheIconAddsAndRemovesMembersAndDissolves() throws Exception {
        Activity list = groups("13800000002", "teach2");
        AppRun.click(row(list.findViewById(R.id.recyclerview), "Sports team"));
        Activity chat = AppRun.next(list);
        AppRun.click(chat.findViewById(R.id.imgSetting));
        Activity settings = AppRun.next(chat);
        assertEquals("2 members", ((TextView) settings.findViewById(R.id.txt_count)).getText().toString());

        // a new icon from the picture picker
        AppRun.click(settings.findViewById(R.id.group_add));
        File png = new File(settings.getCacheDir(), "icon.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        // The picker's reply uses the literal action string of Intent.EXTRA_RETURN_RESULT with a
        // one-path list.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("android.intent.extra.RETURN_RESULT", picked));
        // the picture is compressed in the background before it is sent
        for (int i = 0; i < 40 && Store.get(AppRun.server().store.one("chatgroups", "serid", "502"), "groupphoto").isEmpty(); i++) {
            AppRun.idle();
        }
        assertTrue(Store.get(AppRun.server().store.one("chatgroups", "serid", "502"), "groupphoto").startsWith("../../upload/"));

        // a member picked on the add screen joins
        AppRun.click(settings.findViewById(R.id.icon_add_user));
        // key_all carries the picked members as a JSON array, here one user, 1003, of type P.
        shadowOf(settings).receiveResult(shadowOf(settings).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("key_all",
                "[{\"userid\":\"1003\",\"username\":\"Zhao Lei\",\"userphoto\":\"\",\"usertype\":\"P\"}]"));
        AppRun.idle();
        assertEquals("3 members", ((TextView) settings.findViewById(R.id.txt_count)).getText().toString());

        // a member removed on the members screen leaves
        AppRun.click(settings.findViewById(R.id.ryt_count));
        // The members screen's intent is peeked before AppRun.next opens that screen, so the test
        // keeps it for routing the result back.
        Intent membersIntent = shadowOf(settings).peekNextStartedActivity();
        Activity members = AppRun.next(settings);
        AppRun.click(row(members.findViewById(R.id.rcv), "Chen Jing").findViewById(R.id.txt_delete));
        assertTrue(members.isFinishing());
        // The members screen finishes after the delete, and its result code and intent are passed
        // to settings so its result handling runs.
        shadowOf(settings).receiveResult(membersIntent, shadowOf(members).getResultCode(), shadowOf(members).getResultIntent());
        AppRun.idle();
        assertEquals("2 members", ((TextView) settings.findViewById(R.id.txt_count)).getText().toString());
        // Removing the member also deletes the groupusers link between group 502 and user 1004.
        assertNull(AppRun.server().store.one("groupusers", "GroupID", "502", "UserID", "1004"));

        AppRun.click(settings.findViewById(R.id.dissolution));
        assertTrue(settings.isFinishing());
        assertNull(AppRun.server().store.one("chatgroups", "serid", "502"));
        // A fresh login and a reopened list confirm the dissolved group is gone.
        assertNull(row(groups("13800000002", "teach2").findViewById(R.id.recyclerview), "Sports team"));
    }

    @Test
    public void aMemberWhoIsNotTheOwnerCannotManageTheGroup() {
        Activity list = groups("13800000002", "teach2");
        AppRun.click(row(list.findViewById(R.id.recyclerview), "Maths helpers"));
        Activity chat = AppRun.next(list);
        AppRun.click(chat.findViewById(R.id.imgSetting));
        Activity settings = AppRun.next(chat);
        assertEquals(View.GONE, settings.findViewById(R.id.icon_add_user).getVisibility());
        assertEquals(View.GONE, settings.findViewById(R.id.group_add).getVisibility());
        AppRun.click(settings.findViewById(R.id.dissolution));
        // For a non-owner, dissolution leaves group 501 in the store and shows loading_error
        // instead.
        assertNotNull(AppRun.server().store.one("chatgroups", "serid", "501"));
        assertEquals(settings.getString(R.string.loading_error), ShadowToast.getTextOfLatestToast());
    }
}
