/*
 * Robolectric tests that drive the leave screens as a parent and as a teacher and check the leave
 * rows in the store behind AppRun.server(). The helpers log in and open ParentLeaveActivity or the
 * teacher's pager, and find a pager page's list by the key_type of its fragment. They also lay out
 * a recycler so a row can be reached by position, and set dates through the DatePickerDialog each
 * date field opens. The parent tests fill in and send the form, check its validation, or page
 * through the history. The teacher tests open the today and all tabs and mark a request read,
 * which the store must then show.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TLeaveInfo;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import schoolserver.Store;

/** Leave. The teacher's today and all tabs (module 6, SimpleViewPager 1), one student's leave, marking read. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobTest {

    /**
     * Lays out the recycler at 720 by 4000 pixels so rows are bound. A position outside the bound
     * rows has no holder, and the itemView access then throws.
     */
    static View row(TRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager's list on the given page (0 today, 1 all), by its holder's name. */
    static TRecyclerView page(SimpleViewPagerActivity pager, int page, String type) {
        // The page number and the expected key_type must belong together. A key_type that is not
        // among the attached fragments ends in the AssertionError below, naming the page.
        ViewPager vp = pager.findViewById(R.id.viewpager);
        vp.setCurrentItem(page);
        // Idling lets the pager attach the page's fragment and its view before the search.
        AppRun.idle();
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("key_type"))) {
                return (TRecyclerView) f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    /** Logs in as parent3, chooses the child Zhao Xiaoyu (class 201) and opens the leave module. */
    static ParentLeaveActivity parentLeave() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        // Clicks the child at position 1 with id 1. The chosen child sets whose leave is sent and
        // listed.
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1);
        AppRun.idle();
        Intent intent = new Intent(AppRun.next(choose), ParentLeaveActivity.class);
        // The APIURL extra is given an empty string here, the same as in the paging test.
        intent.putExtra("APIURL", "");
        return (ParentLeaveActivity) AppRun.open(intent);
    }

    static void pickDate(Activity screen, int id, Calendar day) {
        AppRun.click(screen.findViewById(id));
        // Clicking the date field opens the dialog, which is taken as the latest one shown.
        DatePickerDialog dialog = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Calendar.MONTH and DatePickerDialog both count months from zero, so the value passes
        // through unchanged. For example, March is 2 in both.
        dialog.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Only the positive button writes the chosen date back to the field.
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void parentAsksForLeaveSeesItInTheHistoryAndTheTeacherSeesItToday() {
        ParentLeaveActivity leave = parentLeave();
        AppRun.click(leave.findViewById(R.id.txt_ill_type));
        RecyclerView types = leave.findViewById(R.id.lst);
        types.measure(0, 0);
        types.layout(0, 0, 720, 1000);
        // Picks the type at position 1, the second in the list. The field text and the stored
        // leavetype below both confirm it.
        AppRun.click(types.findViewHolderForAdapterPosition(1).itemView);
        assertEquals("Personal leave", ((TextView) leave.findViewById(R.id.txt_ill_type)).getText().toString());
        Calendar today = Calendar.getInstance();
        pickDate(leave, R.id.startTime, today);
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        // End date is one day after the start date, so the request spans today and tomorrow and
        // shows on the teacher's today tab.
        pickDate(leave, R.id.endTime, tomorrow);
        AppRun.type(leave, R.id.reasonET, "Doctor's visit");
        AppRun.click(leave.findViewById(R.id.send));

        JsonObject stored = AppRun.server().store.one("leaves", "contents", "Doctor's visit");
        assertEquals("301", Store.get(stored, "stuid"));
        assertEquals("LT2", Store.get(stored, "leavetype"));
        assertEquals("1003", Store.get(stored, "famid"));
        // The new request is expected at position 0 of the parent's history list.
        View history = row((TRecyclerView) leave.findViewById(R.id.trcv), 0);
        assertEquals("Doctor's visit", ((TextView) history.findViewById(R.id.reasonTV)).getText().toString());

        Intent intent = new Intent(AppRun.login("13800000001", "teach1"), SimpleViewPagerActivity.class);
        intent.setFlags(1);
        SimpleViewPagerActivity pager = (SimpleViewPagerActivity) AppRun.open(intent);
        // The teacher's today tab, page 0, must list the request just sent, at its top.
        View todays = row(page(pager, 0, "ChildLeaveViewHolder_TODAY"), 0);
        assertEquals("请假人 Zhao Xiaoyu", ((TextView) todays.findViewById(R.id.leavePeople)).getText().toString());
        AppRun.click(todays);
        AppRun.click(AppRun.next(pager).findViewById(R.id.button));
        // Opening the request and clicking its button marks it read, and the stored row's isread
        // becomes "1".
        assertEquals("1", Store.get(stored, "isread"));
    }

    @Test
    public void theHistoryPagesFiveAtATime() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        // Picks the child at position 2, whose history runs past one page.
        children.performItemClick(children.getAdapter().getView(2, null, children), 2, 2); // Zhao Xiaobo, six requests
        AppRun.idle();
        Intent intent = new Intent(AppRun.next(choose), ParentLeaveActivity.class);
        intent.putExtra("APIURL", "");
        ParentLeaveActivity leave = (ParentLeaveActivity) AppRun.open(intent);
        // The second child of the seg view switches the screen to the history list.
        AppRun.click(((ViewGroup) leave.findViewById(R.id.seg)).getChildAt(1));
        TRecyclerView history = leave.findViewById(R.id.trcv);
        // The first load holds five entries, one page.
        assertEquals(5, history.getDatas().size());
        RecyclerView rv = history.getRecyclerview();
        rv.measure(0, 0);
        // A 720 by 8000 layout makes room for all five rows, so a small scroll reaches the end of
        // the list and asks for the next page.
        rv.layout(0, 0, 720, 8000);
        rv.smoothScrollBy(0, 10);
        AppRun.idle();
        // The second page adds one entry, giving six. The sixth, at index 5, is the oldest seeded
        // request.
        assertEquals(6, history.getDatas().size());
        assertEquals("Cold 1", ((TLeaveInfo) history.getDatas().get(5)).contents);
    }

    @Test
    public void leaveWithoutReasonIsNotSent() {
        ParentLeaveActivity leave = parentLeave();
        pickDate(leave, R.id.startTime, Calendar.getInstance());
        pickDate(leave, R.id.endTime, Calendar.getInstance());
        // Counting the rows first lets the check below show that nothing was added, whatever other
        // tests stored.
        int before = AppRun.server().store.rows("leaves").size();
        AppRun.click(leave.findViewById(R.id.send));
        // With both dates set but no reason typed, the send is refused with this toast.
        assertEquals("请假时间和理由不能为空!", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppRun.server().store.rows("leaves").size());
    }

    @Test
    public void teacherOpensAStudentsLeaveAndMarksItRead() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, SimpleViewPagerActivity.class);
        intent.setFlags(1);
        SimpleViewPagerActivity pager = (SimpleViewPagerActivity) AppRun.open(intent);

        // Position 1 on the all tab, page 1, is a student row. Clicking it opens that student's
        // own leave list.
        View student = row(page(pager, 1, "AllLeaveViewHolder"), 1);
        assertEquals("Li Xiaohua", ((TextView) student.findViewById(R.id.userName)).getText().toString());
        AppRun.click(student);
        Activity leaves = AppRun.next(pager);
        assertEquals("Li Xiaohua的请假", ((TextView) leaves.findViewById(R.id.tv_title)).getText().toString());
        View note = row((TRecyclerView) leaves.findViewById(R.id.trv), 0);
        assertEquals("Family trip", ((TextView) note.findViewById(R.id.reasonTV)).getText().toString());
        AppRun.click(note);

        Activity detail = AppRun.next(leaves);
        TextView button = detail.findViewById(R.id.button);
        // The button text changes after the click, and the stored row with that serid gets isread
        // "1".
        assertEquals("标记为已查阅", button.getText().toString());
        AppRun.click(button);
        assertEquals("已查阅", button.getText().toString());
        assertEquals("1", Store.get(AppRun.server().store.one("leaves", "serid", "5301"), "isread"));
    }
}
