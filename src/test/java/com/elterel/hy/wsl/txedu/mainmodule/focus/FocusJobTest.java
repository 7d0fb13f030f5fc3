/*
 * Tests the focus ranking of students, the parent contacts reached from it, and the invite screen
 * with its code and family marks. Screens are SimpleTrvActivity instances chosen by flag: 3 for
 * the ranking and 13 for contacts. The tests click list rows, then buttons in the DialogFragment
 * that a row or button shows. rows unwraps the inner RecyclerView and dialog finds the last
 * DialogFragment on the screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Focus ranking (T, SimpleTrv 3), parent contacts (SimpleTrv 13) and family marks. */
@RunWith(RobolectricTestRunner.class)
public class FocusJobTest {

    @Test
    public void teacherOpensAStudentsParentsFromTheRanking() {
        AppRun.login("13800000001", "teach1");
        // Flag 3 opens the ranking, which lists two students for teacher 1001.
        Activity ranking = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class).setFlags(3));
        RecyclerView rows = rows(ranking);
        assertEquals(2, rows.getAdapter().getItemCount());
        // The second child view is the student Zhao Xiaoyu, shown with one following parent.
        View zhao = rows.getChildAt(1);
        assertEquals("Zhao Xiaoyu", ((TextView) zhao.findViewById(R.id.userName)).getText().toString());
        assertEquals("关注亲:1", ((TextView) zhao.findViewById(R.id.tv_count)).getText().toString());
        AppRun.click(zhao);
        // Clicking a student shows a choice dialog; tv_type1 leads to that student's parents.
        AppRun.click(dialog(ranking).getDialog().findViewById(R.id.tv_type1));

        Activity contacts = AppRun.next(ranking);
        View parent = rows(contacts).getChildAt(0);
        assertEquals("Zhao Lei", ((TextView) parent.findViewById(R.id.userName)).getText().toString());
        // The phone button shows a call dialog whose text ends with the parent's number.
        AppRun.click(parent.findViewById(R.id.phone));
        TextView call = dialog(contacts).getDialog().findViewById(R.id.tv);
        assertTrue(call.getText().toString().endsWith("13800000003"));
    }

    @Test
    public void theInviteShowsTheCodeAndTheFamilyMarks() {
        AppRun.login("13800000001", "teach1");
        Activity ranking = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class).setFlags(3));
        AppRun.click(rows(ranking).getChildAt(1));
        // tv_type2 opens the invite screen, which is a FoucusActivity showing the student's code
        // and the family marks.
        AppRun.click(dialog(ranking).getDialog().findViewById(R.id.tv_type2));

        Activity invite = AppRun.next(ranking);
        assertEquals(FoucusActivity.class, invite.getClass());
        assertEquals("邀请码：P3010001", ((TextView) invite.findViewById(R.id.code)).getText().toString());
        GridView marks = invite.findViewById(R.id.gridView);
        // The first family mark is built through the grid's adapter, so no layout is needed.
        assertEquals("Father", ((TextView) marks.getAdapter().getView(0, null, marks).findViewById(R.id.textView)).getText().toString());
    }

    @Test
    public void parentSeesTheChildsParentsWithoutChattingToThemselves() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        // Flag 13 needs the student, school and class ids as extras; they are read from
        // CacheData.stuInfo, which is filled once the child is chosen.
        Activity contacts = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class).setFlags(13)
                .putExtra("STUID", CacheData.stuInfo.getStuId()).putExtra("SCHID", CacheData.stuInfo.getSchserId())
                .putExtra("CLASSID", CacheData.stuInfo.getClassId()));
        View self = rows(contacts).getChildAt(0);
        assertEquals("Zhao Lei", ((TextView) self.findViewById(R.id.userName)).getText().toString());
        // Row 0 is the logged-in parent, so its message button is INVISIBLE and a parent cannot
        // chat to themselves.
        assertEquals(View.INVISIBLE, self.findViewById(R.id.msg).getVisibility());
    }

    private static RecyclerView rows(Activity activity) {
        // TRecyclerView wraps a RecyclerView, and the rows live in that inner view.
        return ((TRecyclerView<?>) activity.findViewById(R.id.trv)).getRecyclerview();
    }

    private static DialogFragment dialog(Activity activity) {
        // The last DialogFragment in the manager's list is returned, or null if none is shown.
        DialogFragment shown = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                shown = (DialogFragment) f;
            }
        }
        return shown;
    }
}
