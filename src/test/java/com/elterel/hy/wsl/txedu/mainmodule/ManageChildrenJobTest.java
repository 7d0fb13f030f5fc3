/*
 * Covers managing a parent's children from SimpleTrvActivity flag 9, with results checked in the
 * server's students records. Unfollowing goes through a confirmation dialog, drops the parent's
 * uid from the student's parents array and starts ChooseChildActivity with action changeChild.
 * Adding goes from the list's add button through InviteCodeActivity to BindingActivity for the
 * child whose code was typed. Tapping one of the listed relation marks saves it and leads to
 * MainActivity, while the mark at position 4 opens ChangeOtherIdentityActivity for a typed
 * relation and then ChooseChildActivity. Each case logs in afresh through openChildren.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.BindingActivity;
import com.elterel.hy.wsl.txedu.accounts.InviteCodeActivity;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.me.ChangeOtherIdentityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** Managing children (Me → manage children, SimpleTrv flag 9): unfollow one, add one by its code with a listed or a typed relation. */
@RunWith(RobolectricTestRunner.class)
public class ManageChildrenJobTest {

    /** The parent chooses the first child and opens the list as the me tab does. */
    private static Activity openChildren(String phone, String password) {
        Activity choose = AppRun.login(phone, password);
        // A child is chosen and the main screen reached before the list is opened, so a current
        // child exists when the list loads.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        Activity main = AppRun.next(choose);
        Intent intent = new Intent(main, SimpleTrvActivity.class);
        intent.setFlags(9);
        return AppRun.open(intent);
    }

    private static boolean hasParent(String stuid, String uid) {
        // The uid is matched inside quotes in the array's JSON text, so "1006" cannot match inside
        // a longer id such as "10060".
        return AppRun.server().store.one("students", "id", stuid).getAsJsonArray("parents").toString().contains("\"" + uid + "\"");
    }

    @Test
    public void parentUnfollowsAChildAndChoosesAgain() {
        Activity children = openChildren("13800000008", "parent8");
        RecyclerView list = (RecyclerView) children.findViewById(R.id.recyclerview);
        assertEquals("Wu Xiaoyun", ((TextView) list.getChildAt(1).findViewById(R.id.textview)).getText().toString());

        AppRun.click(list.getChildAt(1).findViewById(R.id.tv_delete));
        DialogFragment confirm = (DialogFragment) ((FragmentActivity) children).getSupportFragmentManager().findFragmentByTag("");
        AppRun.click(confirm.getView().findViewById(R.id.btn_confirm));

        assertFalse(hasParent("308", "1008"));
        Intent next = shadowOf(children).getNextStartedActivity();
        assertEquals(ChooseChildActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("changeChild", next.getStringExtra("action"));
        // Row 1 holds the first child, so row 0 is not a child, and count minus one is the number
        // of children left: one after the unfollow.
        assertEquals(1, ChooseChildJobTest.chooseList(AppRun.open(next)).getAdapter().getCount() - 1);
    }

    /** From the list's add button to the binding screen of the child with that code. */
    private static Activity bindingFor(Activity children, String inviteCode) {
        AppRun.click(children.findViewById(R.id.add));
        Activity code = AppRun.next(children);
        assertEquals(InviteCodeActivity.class, code.getClass());
        AppRun.type(code, R.id.invitecodeET, inviteCode);
        AppRun.click(code.findViewById(R.id.next));
        // Returns whatever the next button started, which is null when the code is refused, as the
        // seven-character case shows.
        return AppRun.next(code);
    }

    private static void tapMark(Activity binding, int position) {
        GridView marks = (GridView) binding.findViewById(R.id.gridView);
        // performItemClick on a freshly built tile view runs the grid's item listener as a user's
        // tap on that mark would.
        marks.performItemClick(marks.getAdapter().getView(position, null, marks), position, 0);
    }

    @Test
    public void parentAddsAChildWithItsInviteCode() {
        Activity children = openChildren("13800000006", "parent6");
        // A seven-character code is refused with a toast before any screen opens, while the
        // eight-character code below is accepted.
        assertNull(bindingFor(children, "P309000"));
        assertEquals("请输入8位的邀请码", ShadowToast.getTextOfLatestToast());

        Activity binding = bindingFor(children, "P3090009");
        assertEquals(BindingActivity.class, binding.getClass());
        assertEquals("Qian Duoduo", ((TextView) binding.findViewById(R.id.userName)).getText().toString());
        // Mark 0 is saved as the relation Father, as the check below shows.
        tapMark(binding, 0);
        AppRun.click(binding.findViewById(R.id.next));

        assertTrue(hasParent("309", "1006"));
        assertEquals("Father", Store.get(AppRun.server().store.one("students", "id", "309"), "relation"));
        assertEquals(MainActivity.class.getName(), shadowOf(binding).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void parentAddsAChildWithARelationOfHerOwn() {
        Activity binding = bindingFor(openChildren("13800000006", "parent6"), "P3100010");
        // Position 4 does not save a relation; it opens a screen to type one.
        tapMark(binding, 4);
        Activity other = AppRun.next(binding);
        assertEquals(ChangeOtherIdentityActivity.class, other.getClass());
        AppRun.type(other, R.id.edt, "Godmother");
        AppRun.click(other.findViewById(R.id.tv));

        assertTrue(hasParent("310", "1006"));
        assertEquals("Godmother", Store.get(AppRun.server().store.one("students", "id", "310"), "relation"));
        // A typed relation returns to the child choice, unlike a listed mark, which goes on to the
        // main screen.
        assertEquals(ChooseChildActivity.class.getName(), shadowOf(other).getNextStartedActivity().getComponent().getClassName());
    }
}
