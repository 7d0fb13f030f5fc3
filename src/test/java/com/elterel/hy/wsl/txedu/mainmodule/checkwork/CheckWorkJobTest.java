/*
 * Exercises the attendance screens through a logged-in app against the test server. A teacher
 * takes today's attendance with a late reason and sends it, and a parent then reads the child's
 * counts. A teacher moves from the all-attendance view to one student's days, a parent opens the
 * times behind one count, and the gate stats list a student's ins and outs and open one. The row
 * helper builds a list row's text straight from the adapter, and the tap helper sends a real touch
 * to a RecyclerView row so that its click code runs.
 */
package com.elterel.hy.wsl.txedu.mainmodule.checkwork;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.mainmodule.attendance.AttandceManagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.attendance.AttendanceActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The teacher's attendance with reasons, the parent's counts and times, the gate stats. */
@RunWith(RobolectricTestRunner.class)
public class CheckWorkJobTest {

    @Test
    public void teacherMarksLateWithReasonSendsAndParentSeesIt() {
        AppRun.login("13800000001", "teach1");
        TeacherCheckWorkActivity teacher = (TeacherCheckWorkActivity) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), TeacherCheckWorkActivity.class).putExtra("APIURL", ""));
        // nothing taken today: the head teacher is offered to add it
        DialogFragment dialog = (DialogFragment) teacher.getSupportFragmentManager().getFragments().get(0);
        // The dialog is taken as the first fragment in the activity's manager, so this step
        // expects it to be the only fragment present when the screen opens; confirming it fills
        // the list whose row 0 is tapped next.
        AppRun.click(dialog.getDialog().findViewById(R.id.btn_confirm));
        tap(teacher.findViewById(R.id.rcv), 0);
        Activity edit = AppRun.next(teacher);
        ListView reasons = edit.findViewById(R.id.listView);
        reasons.performItemClick(null, 0, 0);
        AppRun.type(edit, R.id.editText, "missed the bus");
        AppRun.click(edit.findViewById(R.id.button));
        // Delivers the edit screen's result intent to the teacher screen by hand, so that its
        // result handling runs with the chosen reason and remarks before send is clicked.
        shadowOf(teacher).receiveResult(edit.getIntent(), Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        AppRun.click(teacher.findViewById(R.id.send));

        // The stored row is looked up by student id and by today's date as LocalDate.toString
        // writes it, in year-month-day form.
        JsonObject held = AppRun.server().store.one("attendance", "stuid", "301", "date", LocalDate.now().toString());
        assertEquals("1", held.get("islate").getAsString());
        assertEquals("missed the bus", held.get("remarks").getAsString());
        // the next load shows the day as taken, without the dialog
        TeacherCheckWorkActivity again = (TeacherCheckWorkActivity) AppRun.open(teacher.getIntent());
        // Reopening with the same intent builds a fresh screen that loads again, so the visible
        // list and the changed send label show that the day is now recorded.
        assertEquals(View.VISIBLE, again.findViewById(R.id.rcv).getVisibility());
        assertEquals("修改", ((TextView) again.findViewById(R.id.send)).getText().toString());

        // the parent of 301 chooses the child and opens attendance as module 8 does
        Activity choose = AppRun.login("13800000003", "parent3");
        // Choosing the second entry of the parent's choose list sets the cached student info,
        // whose id is passed as STUID below.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        Activity parent = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), StuCheckWorkActivity.class)
                .putExtra("APIURL", "").putExtra("STUID", CacheData.stuInfo.getStuId()));
        assertEquals("迟到 2 次", row(parent.findViewById(R.id.listView), 0));
    }

    @Test
    public void teacherOpensAStudentsDaysFromAllAttendance() {
        Activity choose = AppRun.login("13800000001", "teach1");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        TeacherCheckWorkActivity teacher = (TeacherCheckWorkActivity) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), TeacherCheckWorkActivity.class).putExtra("APIURL", ""));
        // The second segment switches to the all-attendance view: the send button is hidden there,
        // and tapping a row opens that student's days instead of an edit screen.
        AppRun.click(((ViewGroup) teacher.findViewById(R.id.seg)).getChildAt(1));
        assertEquals(View.GONE, teacher.findViewById(R.id.send).getVisibility());
        tap(teacher.findViewById(R.id.rcv), 1);
        Activity days = AppRun.next(teacher);
        assertEquals(StuCheckWorkActivity.class, days.getClass());
        assertEquals("302", days.getIntent().getStringExtra("STUID"));
        assertEquals("旷课 1 次", row(days.findViewById(R.id.listView), 3));
    }

    @Test
    public void parentOpensTheTimesOfALeave() {
        AppRun.login("13800000003", "parent3");
        Activity counts = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), StuCheckWorkActivity.class)
                .putExtra("APIURL", "").putExtra("STUID", "301"));
        ListView list = counts.findViewById(R.id.listView);
        // Position 2 of the counts list is the entry whose times screen opens next;
        // performItemClick with a null view still reaches the item-click listener.
        list.performItemClick(null, 2, 0);
        Activity times = AppRun.next(counts);
        assertEquals("请假", ((TextView) times.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("2026-12-03 08:00:00", row(times.findViewById(R.id.listView), 0));
    }

    @Test
    public void statsListTheGateInsAndOutsAndOpenOne() {
        AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AttandceManagerActivity.class);
        intent.putExtra("stuName", "Zhao Xiaoyu").putExtra("userId", "301");
        Activity stats = AppRun.open(intent);
        // Both lists are the RecyclerViews inside TRecyclerView wrappers, one for the entries and
        // one for the exits, so their item counts are read from the adapters.
        RecyclerView ins = ((TRecyclerView<?>) stats.findViewById(R.id.t_rcv)).getRecyclerview();
        RecyclerView outs = ((TRecyclerView<?>) stats.findViewById(R.id.t_rcv_out)).getRecyclerview();
        assertEquals(2, ins.getAdapter().getItemCount());
        assertEquals(1, outs.getAdapter().getItemCount());
        // Switching to the second segment shows the exits list, so that its first child is laid
        // out before its day text is read and clicked.
        AppRun.click(((ViewGroup) stats.findViewById(R.id.seg)).getChildAt(1));
        assertTrue(((TextView) outs.getChildAt(0).findViewById(R.id.day)).getText().toString().contains("16:30"));

        AppRun.click(outs.getChildAt(0));
        Activity detail = AppRun.next(stats);
        assertEquals(AttendanceActivity.class, detail.getClass());
        assertTrue(((TextView) detail.findViewById(R.id.day)).getText().toString().endsWith("16:30"));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.txt_no_pic).getVisibility());
    }

    /**
     * Builds the row afresh through the adapter, with no view to recycle, instead of reading a
     * laid-out child, so any position works even if the list was never measured; only the text of
     * its content view comes back.
     */
    private static String row(ListView list, int position) {
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.content)).getText().toString();
    }

    /** A finger's tap on the row at the position. */
    private static void tap(RecyclerView rcv, int position) {
        // a frame passes, so that rows set a moment ago are laid out
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        View child = rcv.getChildAt(position);
        long t = SystemClock.uptimeMillis();
        // The touch points are in the RecyclerView's own coordinates, as a child's left and top
        // are. Five pixels in keeps the point inside the row, so a row with top 120 is touched at
        // y 125.
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        rcv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The up event follows the down ten milliseconds later at the same point, so the pair
        // reads as a short tap, not a drag or a long press.
        rcv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // The idle after the up event lets the work the tap posts run before the caller looks for
        // the next screen.
        AppRun.idle();
    }
}
