/*
 * Walks a parent's child-related screens from the me tab: the student's info and photo, the
 * relation picked from a grid or typed on a second screen, and the invite code. mainFor logs in
 * and picks a child by its row in the choice list. meTab finds the MainMeFragment on the main
 * screen, and openEntry taps a menu entry and returns the screen it started. In the store checks,
 * row 1 maps to student 305 and row 2 to student 306.
 */
package com.elterel.hy.wsl.txedu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** A parent's child in the me tab: student info and photo, relation (from the grid or typed), invite code. */
@RunWith(RobolectricTestRunner.class)
public class StudentFamilyJobTest {

    /** Parent 1006's main screen for the child in the given row of the choice list. */
    private static Activity mainFor(int childRow) {
        Activity choose = AppRun.login("13800000006", "parent6");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), childRow);
        return AppRun.next(choose);
    }

    private static MainMeFragment meTab(Activity main) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainMeFragment) {
                return (MainMeFragment) f;
            }
        }
        throw new AssertionError("no me tab");
    }

    /** Taps the parent's menu entry (its index among the entries, below the header). */
    private static Activity openEntry(Activity main, int entry) {
        ListView menu = (ListView) meTab(main).getView().findViewById(R.id.listView);
        // The list's position 0 is the header, so entry 0 is position 1; for example,
        // openEntry(main, 2) clicks position 3.
        menu.performItemClick(null, entry + 1, 0);
        AppRun.idle();
        return AppRun.next(main);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tapMark(Activity identity, int position) {
        GridView grid = (GridView) identity.findViewById(R.id.gridView);
        // A fresh cell view for the position is taken from the adapter and passed with the click
        // instead of null.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, 0);
        AppRun.idle();
    }

    @Test
    public void studentInfoShowsTheChildAndSavesAChange() {
        Activity info = openEntry(mainFor(1), 2);
        assertEquals(StuInfoActivity.class, info.getClass());
        assertEquals("Liu Xiaoqing", text(info, R.id.userName));
        assertEquals("Class 1-3", text(info, R.id.classTV));
        assertEquals("女", text(info, R.id.sex));

        AppRun.click(info.findViewById(R.id.sexRL));
        DialogFragment sex = (DialogFragment) ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("");
        // As on the profile screen, btn_cancel on the sex dialog switches the sex: the shown text
        // changes and student 305's stored sex becomes "1".
        AppRun.click(sex.getView().findViewById(R.id.btn_cancel));

        assertEquals("男", text(info, R.id.sex));
        assertEquals("1", Store.get(AppRun.server().store.one("students", "id", "305"), "sex"));
    }

    @Test
    public void aNewStudentPhotoIsUploadedAndKeptForTheChild() throws Exception {
        Activity info = openEntry(mainFor(1), 2);
        AppRun.click(info.findViewById(R.id.txRL));
        // The picker itself never runs, and its intent is only needed to address the result sent
        // back.
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File picture = new File(info.getCacheDir(), "child.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra(Intent.EXTRA_RETURN_RESULT, new ArrayList<>(Collections.singletonList(picture.getPath()))));
        Activity crop = AppRun.next(info);
        AppRun.click(crop.findViewById(R.id.gl_modify_avatar_save));

        String photo = Store.get(AppRun.server().store.one("students", "id", "305"), "photo");
        assertTrue(photo, photo.startsWith("/upload/"));
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        // CacheData.stuInfo holds the chosen child's info, and its photo must equal the path the
        // server stored.
        assertEquals(photo, CacheData.stuInfo.getStuPhoto());
    }

    @Test
    public void parentPicksANewRelationAndGoesByItsName() {
        Activity main = mainFor(2);
        Activity identity = openEntry(main, 1);
        assertEquals(ChangeIdentityActivity.class, identity.getClass());
        AppRun.click(identity.findViewById(R.id.send));
        // Sending before any mark is tapped is refused with a toast.
        assertEquals("请选择您需要修改的身份", ShadowToast.getTextOfLatestToast());

        // Grid position 3 stores the relation Grandmother for student 306.
        tapMark(identity, 3);
        AppRun.click(identity.findViewById(R.id.send));

        assertEquals("Grandmother", Store.get(AppRun.server().store.one("students", "id", "306"), "relation"));
        assertTrue(identity.isFinishing());
        // The me tab's shown name changes to the child's name and the new relation without the
        // main screen being reopened.
        assertEquals("Liu Xiaoming Grandmother", ((TextView) meTab(main).getView().findViewById(R.id.userName)).getText().toString());
    }

    @Test
    public void parentChangesHerMindToAnEarlierRelation() {
        Activity identity = openEntry(mainFor(2), 1);
        tapMark(identity, 3);
        // The last tapped mark is the one sent: tapping 3 and then 2 saves position 2's relation,
        // Grandfather.
        tapMark(identity, 2);
        AppRun.click(identity.findViewById(R.id.send));
        assertEquals("Grandfather", Store.get(AppRun.server().store.one("students", "id", "306"), "relation"));
    }

    @Test
    public void parentTypesARelationOfHerOwn() {
        Activity identity = openEntry(mainFor(2), 1);
        // Position 4 opens ChangeOtherIdentityActivity instead of marking a relation.
        tapMark(identity, 4);
        Activity other = AppRun.next(identity);
        assertEquals(ChangeOtherIdentityActivity.class, other.getClass());
        AppRun.click(other.findViewById(R.id.tv));
        // Tapping the tv button with the field empty is refused with a toast.
        assertEquals("关系不能为空", ShadowToast.getTextOfLatestToast());

        AppRun.type(other, R.id.edt, "Aunt");
        AppRun.click(other.findViewById(R.id.tv));

        assertEquals("Aunt", Store.get(AppRun.server().store.one("students", "id", "306"), "relation"));
        assertTrue(other.isFinishing());
    }

    @Test
    public void invitationShowsTheChildsCode() {
        Activity invitation = openEntry(mainFor(1), 3);
        assertEquals(InvitationActivity.class, invitation.getClass());
        // The code text is a fixed label followed by the child's code.
        assertEquals("邀请码：P3050005", text(invitation, R.id.code));
    }
}
