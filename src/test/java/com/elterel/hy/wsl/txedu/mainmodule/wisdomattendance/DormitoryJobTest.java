/*
 * Exercises the Wisdomattendance dormitory screen as a teacher. One test checks tonight's should
 * and realized counts, the first student away, and the per-student tallies in the third seg tab.
 * The other opens the month calendar in the second tab and finds the page showing the current
 * month. It then sends a synthetic touch at the centre of today's cell and idles so the day's list
 * can load.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.view.calendar.CalendarView;

import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The smart dormitory of the teacher's class (module 27): tonight, a day's history, a student. */
@RunWith(RobolectricTestRunner.class)
public class DormitoryJobTest {

    @Test
    public void teacherSeesTonightAndTheStudentsCounts() {
        AppRun.login("13800000001", "teach1");
        Activity dorm = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), Wisdomattendance.class));
        assertEquals("2人", text(dorm.findViewById(R.id.tv_should)));
        assertEquals("1人", text(dorm.findViewById(R.id.tv_realized)));
        RecyclerView away = dorm.findViewById(R.id.rcv_late);
        assertEquals("Li Xiaohua", text(away.getChildAt(0).findViewById(R.id.name)));

        AppRun.click(((ViewGroup) dorm.findViewById(R.id.seg)).getChildAt(2));
        // rcv is looked up inside MyFragMent because the same id also appears under layout_color1,
        // as the calendar test shows.
        RecyclerView roster = dorm.findViewById(R.id.MyFragMent).findViewById(R.id.rcv);
        // Row 1 is the second roster entry, and its tv_zhuangtai text joins both of that student's
        // counts in one string.
        assertEquals("归寝0次  未归寝2次", text(roster.getChildAt(1).findViewById(R.id.tv_zhuangtai)));
    }

    @Test
    public void aDayTappedInTheHistoryListsThatDay() {
        AppRun.login("13800000001", "teach1");
        Activity dorm = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), Wisdomattendance.class));
        AppRun.click(((ViewGroup) dorm.findViewById(R.id.seg)).getChildAt(1));
        LocalDate today = LocalDate.now();
        ViewGroup pager = dorm.findViewById(R.id.vp_calendar);
        for (int i = 0; i < pager.getChildCount(); i++) {
            CalendarView month = (CalendarView) pager.getChildAt(i);
            // Only the page whose shown date starts with the first seven characters of today's ISO
            // date, its year and month, gets the touch.
            if (month.getmShowDate().toEditString().startsWith(today.toString().substring(0, 7))) {
                // Maps today to its index in a seven-wide grid that starts on Sunday.
                // getDayOfWeek().getValue() runs from 1 for Monday to 7 for Sunday, so % 7 counts
                // the blank cells before the 1st. For example, if the 1st is a Wednesday (3) and
                // today is the 10th, cell = 3 + 10 - 1 = 12, which is row 1, column 5.
                int cell = today.withDayOfMonth(1).getDayOfWeek().getValue() % 7 + today.getDayOfMonth() - 1;
                // The view is split into seven columns and six rows, and the touch lands in the
                // centre of the cell. For cell 12 on a 700 by 600 view, x = (5 + 0.5) * 100 = 550
                // and y = (1 + 0.5) * 100 = 150.
                float x = (cell % 7 + 0.5f) * month.getWidth() / 7;
                float y = (cell / 7 + 0.5f) * month.getHeight() / 6;
                long t = SystemClock.uptimeMillis();
                // A down event and an up event at the same point and time make a tap.
                month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
                month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
                AppRun.idle();
            }
        }
        RecyclerView grid = dorm.findViewById(R.id.layout_color1).findViewById(R.id.rcv);
        // the one away comes first, then blank cells up to a row of five, then the one back
        assertEquals(6, grid.getAdapter().getItemCount());
        assertEquals("Li Xiaohua", text(grid.getChildAt(0).findViewById(R.id.name)));
    }

    private static String text(android.view.View view) {
        return ((TextView) view).getText().toString();
    }
}
