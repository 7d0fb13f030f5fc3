/*
 * Reaches the main screen through mainOf, finds the visible ModuleFragment's grid, and checks tile
 * badges and what each tap starts. position builds every tile's view and matches its name label;
 * badge and tap both rely on it, so an absent tile fails with an AssertionError naming it. tap
 * idles after the click and returns the next started intent. The static helpers are shared:
 * SchoolNewsJobTest selects a pager page and then calls grid and tap.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.notice.ClassNoticeJobTest;
import com.elterel.hy.wsl.txedu.main.MainFragment;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.student.ClassStuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The class home's module grid, its unread counts from the server and the tiles' dispatch. */
@RunWith(RobolectricTestRunner.class)
public class ModuleGridJobTest {

    @Test
    public void parentSeesUnreadCountsAndGrowthOpensTheChildsRecord() {
        FragmentActivity main = mainOf("13800000003", "parent3", 1);
        GridView grid = grid(main);
        // the notices and homework of both children's classes
        assertEquals("3", badge(grid, "Class notices"));
        assertEquals("2", badge(grid, "Homework"));
        assertEquals("", badge(grid, "Leave"));
        Intent growth = tap(main, grid, "Growth record");
        assertEquals(GrowthRecordActivity.class.getName(), growth.getComponent().getClassName());
        // The growth tile carries the chosen child's id: 301 for row 1 of this parent.
        assertEquals("301", growth.getStringExtra("STUID"));

        // a notice read from its tile counts no more at the next load
        Activity notices = AppRun.open(tap(main, grid, "Class notices"));
        // Reading "Sports day" and confirming it is followed by a new login and main screen, and
        // the notice badge drops from 3 to 2, so counts come from the server at load, not from the
        // open grid.
        AppRun.click(ClassNoticeJobTest.row(notices, "Sports day"));
        AppRun.click(AppRun.next(notices).findViewById(R.id.button));
        assertEquals("2", badge(grid(mainOf("13800000003", "parent3", 1)), "Class notices"));
    }

    @Test
    public void teacherGrowthTileOpensTheClassStudents() {
        FragmentActivity main = mainOf("13800000002", "teach2", 1);
        GridView grid = grid(main);
        assertEquals("", badge(grid, "Class notices"));
        Intent growth = tap(main, grid, "Growth record");
        assertEquals(ClassStuActivity.class.getName(), growth.getComponent().getClassName());
        // For a teacher the growth tile opens the class's students and sets no flags.
        assertEquals(0, growth.getFlags());
    }

    /** Logs in, chooses the row of the class or child list and returns the main screen. */
    static FragmentActivity mainOf(String phone, String password, int row) {
        FragmentActivity choose = (FragmentActivity) AppRun.login(phone, password);
        com.elterel.hy.wsl.txedu.main.ChooseChildJobTest.tap(com.elterel.hy.wsl.txedu.main.ChooseChildJobTest.chooseList(choose), row);
        return (FragmentActivity) AppRun.next(choose);
    }

    static GridView grid(FragmentActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainFragment) {
                for (Fragment page : f.getChildFragmentManager().getFragments()) {
                    // Only the fragment with its user-visible hint set counts, so a caller must
                    // select the right pager page first when the tile is on another page.
                    if (page instanceof ModuleFragment && page.getUserVisibleHint()) {
                        return (GridView) page.getView().findViewById(R.id.gridview);
                    }
                }
            }
        }
        throw new AssertionError("no module grid");
    }

    static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // A null convertView makes each index build a fresh view, so no recycled view's text
            // is read.
            View tile = grid.getAdapter().getView(i, null, grid);
            if (name.equals(((TextView) tile.findViewById(R.id.name)).getText().toString())) {
                return i;
            }
        }
        throw new AssertionError("no tile " + name);
    }

    /** The tile's unread badge, "" when it shows none. */
    static String badge(GridView grid, String name) {
        TextView unread = (TextView) grid.getAdapter().getView(position(grid, name), null, grid).findViewById(R.id.unread);
        // A hidden badge yields "" rather than whatever text the view still holds, so callers
        // compare against "" for no unread items.
        return unread.getVisibility() == View.VISIBLE ? unread.getText().toString() : "";
    }

    static Intent tap(FragmentActivity main, GridView grid, String name) {
        int i = position(grid, name);
        grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
        // Idling lets the click's queued work run before the started intent is read.
        AppRun.idle();
        return shadowOf(main).getNextStartedActivity();
    }
}
