/*
 * Tests the class teachers list, the detail screen's own-introduction editor, and the parent's
 * member list. A SimpleTrvActivity opened with a numeric flag lists teachers or members, and the
 * row helper lays the list out so its rows exist to click. A teacher saves an introduction through
 * a two-click edit toggle; the server's "users" row is then checked, and so is a fresh detail
 * screen. A parent sees the chosen child's class members and no edit control on a teacher's page.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TTeacherBean;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** The class's teachers, a teacher's detail with the own introduction edited; parent members. */
@RunWith(RobolectricTestRunner.class)
public class ClassTeacherJobTest {

    /** SimpleTrvActivity with the flag the module grid gives it (12 teachers, 20 members). */
    private static SimpleTrvActivity openList(int flag) {
        // The mode number travels in the intent's flags field, not in an extra, so setFlags
        // replaces any other flags on the intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class).setFlags(flag);
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    /** The row at the position, laid out. */
    private static View row(SimpleTrvActivity list, int position) {
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        // A RecyclerView has no view holders until it is measured and laid out. Without these two
        // calls findViewHolderForAdapterPosition returns null and itemView would throw. measure(0,
        // 0) passes unspecified specs, and layout gives a fixed 1080 by 1920 area.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void teacherEditsTheOwnIntroductionFromTheClassTeachers() {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openList(12);
        TRecyclerView<TTeacherBean> trv = (TRecyclerView<TTeacherBean>) list.findViewById(R.id.trv);
        // Teacher 1001's class lists exactly one teacher, the teacher themselves, so row 0 opens
        // their own detail.
        assertEquals(1, trv.getDatas().size());
        assertEquals("Li Ming", trv.getDatas().get(0).teaname);

        AppRun.click(row(list, 0));
        ClassTeacherDetailActivity detail = (ClassTeacherDetailActivity) AppRun.next(list);
        View edit = detail.findViewById(R.id.tv_edit);
        assertEquals(View.VISIBLE, edit.getVisibility());
        // The first click turns editing on, and the second click saves the typed text. After the
        // save the label goes back to its idle text.
        AppRun.click(edit);
        AppRun.type(detail, R.id.edt_introduce, "Maths teacher, ten years with the first grade.");
        AppRun.click(edit);
        assertEquals("编辑", ((TextView) edit).getText().toString());
        // The saved text must land in the server's user row for id 1001, not only in the screen.
        assertEquals("Maths teacher, ten years with the first grade.",
                Store.get(AppRun.server().store.one("users", "id", "1001"), "introduction"));

        // The list is opened again so the detail is built from freshly fetched data; this shows
        // the save was read back, not just left in the old screen.
        SimpleTrvActivity again = openList(12);
        AppRun.click(row(again, 0));
        ClassTeacherDetailActivity shown = (ClassTeacherDetailActivity) AppRun.next(again);
        assertEquals("Maths teacher, ten years with the first grade.",
                ((TextView) shown.findViewById(R.id.edt_introduce)).getText().toString());
    }

    @Test
    public void anEmptyIntroductionIsRefusedAndNotSent() {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openList(12);
        AppRun.click(row(list, 0));
        ClassTeacherDetailActivity detail = (ClassTeacherDetailActivity) AppRun.next(list);
        // The stored introduction is read before the attempt so the last assertion can show the
        // refused save left it unchanged.
        String before = Store.get(AppRun.server().store.one("users", "id", "1001"), "introduction");
        View edit = detail.findViewById(R.id.tv_edit);
        AppRun.click(edit);
        // The text is only spaces, yet it is refused as empty, so the check trims the input before
        // testing it.
        AppRun.type(detail, R.id.edt_introduce, "   ");
        AppRun.click(edit);
        assertEquals("个人简介不能为空", ShadowToast.getTextOfLatestToast());
        // The label still shows the save state, meaning editing stays on after the refusal.
        assertEquals("保存", ((TextView) edit).getText().toString());
        assertEquals(before, Store.get(AppRun.server().store.one("users", "id", "1001"), "introduction"));
    }

    @Test
    public void parentSeesTheChildsTeachersAsMembersAndNoEditOnTheirDetail() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 2); // Zhao Xiaobo, class 1-2
        AppRun.next(choose);
        SimpleTrvActivity members = openList(20);
        TRecyclerView<TTeacherBean> trv = (TRecyclerView<TTeacherBean>) members.findViewById(R.id.trv);
        // Class 1-2 has two members. Row 0 is a subject teacher identified by its subject
        // codename, and row 1 is Li Ming.
        assertEquals(2, trv.getDatas().size());
        assertEquals("Chinese", trv.getDatas().get(0).codename);
        assertEquals("Li Ming", trv.getDatas().get(1).teaname);
        View first = row(members, 0);
        // The message button is hidden with INVISIBLE, which keeps its space in the row, while the
        // phone button stays visible.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.msg).getVisibility());
        assertEquals(View.VISIBLE, first.findViewById(R.id.phone).getVisibility());

        SimpleTrvActivity teachers = openList(12);
        AppRun.click(row(teachers, 0));
        ClassTeacherDetailActivity detail = (ClassTeacherDetailActivity) AppRun.next(teachers);
        // The detail shows the teacher name followed by a fixed suffix; the parent is not this
        // teacher, so the edit control is GONE.
        assertEquals("Wang Fang老师", ((TextView) detail.findViewById(R.id.name)).getText().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.tv_edit).getVisibility());
    }
}
