/*
 * Logs in a teacher and picks row 1 of the choice list to reach the main screen. It then taps
 * module tiles by their visible name and checks the intent each tile starts: its target class, raw
 * flags and string extras. The helper tap walks every page of the main ViewPager, because a tile
 * may sit on any page, and on each page it searches only the ModuleFragment that is visible. Every
 * tap reads the next started activity from Robolectric's shadow, so tiles are checked one at a
 * time in call order.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.MainChooseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The module grid starts the class modules: each tile opens its screen with the intent that the job
 * tests (ClassCircleJobTest, ClassHonourJobTest, SurveyJobTest, ParentingJobTest,
 * ParentRemindJobTest) start it with.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleModuleTilesJobTest {

    /** Taps the tile with the name, on whichever page of the main screen's grid it is. */
    private static Intent tap(FragmentActivity main, String name) {
        ViewPager pages = main.findViewById(R.id.viewpager);
        for (int page = 0; page < pages.getAdapter().getCount(); page++) {
            // Switching without smooth scroll and then idling lets the pager attach the page's
            // fragments and set their visibility hints before they are searched.
            pages.setCurrentItem(page, false);
            AppRun.idle();
            for (Fragment f : main.getSupportFragmentManager().getFragments()) {
                for (Fragment grid : f.getChildFragmentManager().getFragments()) {
                    // Fragments kept alive beside the current page have no user-visible hint, so
                    // only the grid of the page just selected is matched.
                    if (!(grid instanceof ModuleFragment) || !grid.getUserVisibleHint()) {
                        continue;
                    }
                    GridView tiles = grid.getView().findViewById(R.id.gridview);
                    for (int i = 0; i < tiles.getAdapter().getCount(); i++) {
                        // Each tile's view is built afresh from the adapter to read its name
                        // label, and the first exact match is clicked.
                        if (name.equals(((TextView) tiles.getAdapter().getView(i, null, tiles).findViewById(R.id.name)).getText().toString())) {
                            tiles.performItemClick(tiles.getAdapter().getView(i, null, tiles), i, i);
                            // getNextStartedActivity gives null if the click started nothing,
                            // which the assertions below would then fail on.
                            return shadowOf(main).getNextStartedActivity();
                        }
                    }
                }
            }
        }
        // Reached only after every page has been searched without a tile of that name.
        throw new AssertionError("no tile " + name);
    }

    @Test
    public void theTilesOpenCircleHonourSurveyParentingAndReminders() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000001", "teach1");
        for (Fragment f : choose.getSupportFragmentManager().getFragments()) {
            if (f instanceof MainChooseFragment) {
                ListView list = f.getView().findViewById(R.id.listView);
                // Idling after the click lets the choice finish its work before AppRun.next takes
                // the started main screen.
                list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
                AppRun.idle();
            }
        }
        FragmentActivity main = (FragmentActivity) AppRun.next(choose);

        Intent circle = tap(main, "Class circle");
        assertEquals("com.elterel.hy.wsl.txedu.FragmentActivity", circle.getComponent().getClassName());
        // Flags are compared as whole integers, so an intent carrying any extra flag bit would
        // fail.
        assertEquals(2, circle.getFlags());
        assertEquals("", circle.getStringExtra("apiUrl"));
        Intent honour = tap(main, "Class honour");
        assertEquals(SimpleTrvActivity.class.getName(), honour.getComponent().getClassName());
        assertEquals(8, honour.getFlags());
        assertEquals("15", honour.getStringExtra("modeType"));
        assertEquals("", honour.getStringExtra("APIURL"));
        Intent survey = tap(main, "Survey");
        assertEquals(5, survey.getFlags());
        assertEquals("", survey.getStringExtra("APIURL"));
        assertEquals(2, tap(main, "Parenting").getFlags());
        assertEquals(21, tap(main, "Parent reminders").getFlags());
    }
}
