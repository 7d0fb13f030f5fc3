/*
 * Drives the gate-records screen WisdaomAddendance under Robolectric. Each test logs in through
 * AppRun, opens the activity with an explicit intent and reads the should and realized counts from
 * tv_should and tv_realized. The first test changes a late student's status through a popup and
 * checks the change in the server's swipes table. The second switches the seg tabs to the exit
 * counts and then to a student's day list. The third shows that a parent's tap on the same row
 * opens no popup.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The gate records of the teacher's class (module 26): today, a student's history, a change. */
@RunWith(RobolectricTestRunner.class)
public class GateRecordsJobTest {

    @Test
    public void teacherSeesTodayAndMarksALateStudentOnLeave() {
        AppRun.login("13800000001", "teach1");
        Activity gate = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WisdaomAddendance.class));
        assertEquals("2人", text(gate, R.id.tv_should));
        assertEquals("1人", text(gate, R.id.tv_realized));
        RecyclerView grid = gate.findViewById(R.id.rcv_late);
        // the late student comes first; the teacher changes the status
        AppRun.click(grid.getChildAt(0));
        // The status choices are read from the popup window the application showed last. Its
        // ll_content holds the options as children, and only a TextView whose text is exactly 请假
        // is clicked, so any other child is skipped.
        ViewGroup choices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.ll_content);
        for (int i = 0; i < choices.getChildCount(); i++) {
            View choice = choices.getChildAt(i);
            if (choice instanceof TextView && "请假".equals(((TextView) choice).getText().toString())) {
                AppRun.click(choice);
            }
        }
        // The change is checked on the server: the swipes record with id 3202 must now hold
        // carstatic "3", while the realized count on screen stays at 1人.
        assertEquals("3", AppRun.server().store.one("swipes", "id", "3202").get("carstatic").getAsString());
        assertEquals("1人", text(gate, R.id.tv_realized));
    }

    @Test
    public void todaysExitsAndAStudentsHistoryOpenFromTheirTabs() {
        AppRun.login("13800000001", "teach1");
        Activity gate = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WisdaomAddendance.class));
        // Child 1 of seg is the second tab, and its counts replace the ones shown for today.
        AppRun.click(((ViewGroup) gate.findViewById(R.id.seg)).getChildAt(1));
        assertEquals("1人", text(gate, R.id.tv_should));
        assertEquals("1人", text(gate, R.id.tv_realized));
        AppRun.click(((ViewGroup) gate.findViewById(R.id.seg)).getChildAt(2));
        RecyclerView roster = gate.findViewById(R.id.rcv);
        assertEquals(2, roster.getAdapter().getItemCount());
        assertEquals("Zhao Xiaoyu", ((TextView) roster.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        // Tapping the first roster row fills rcv_student with that student's days, and three are
        // expected.
        AppRun.click(roster.getChildAt(0));
        RecyclerView days = gate.findViewById(R.id.rcv_student);
        assertEquals(3, days.getAdapter().getItemCount());
    }

    @Test
    public void aParentCannotChangeAStatus() {
        AppRun.login("13800000003", "parent3");
        Activity gate = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), WisdaomAddendance.class));
        RecyclerView grid = gate.findViewById(R.id.rcv_late);
        AppRun.click(grid.getChildAt(0));
        // A null latest popup means the parent's tap on the row opened no status menu.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
