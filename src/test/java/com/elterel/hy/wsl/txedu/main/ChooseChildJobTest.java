/*
 * Logs in users and drives the choice screen's list, which sits inside its MainChooseFragment. It
 * then checks the main screen that opens and what the choice left in BellSchApplication and
 * CacheData. Other tests in the package reuse the two static helpers: chooseList finds the list,
 * and tap clicks a row and runs the queued work so the next activity has already started.
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** After log-in the teacher chooses a class, the parent a child, from the server's lists. */
@RunWith(RobolectricTestRunner.class)
public class ChooseChildJobTest {

    @Test
    public void parentChoosesChildAndReachesItsClass() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView list = chooseList(choose);
        // The adapter holds one more row than there are entries, and entries are tapped from
        // position 1, so count minus one gives the number of classes or children.
        assertEquals(2, list.getAdapter().getCount() - 1);
        tap(list, 2);
        Activity main = AppRun.next(choose);
        assertEquals(MainActivity.class, main.getClass());
        assertEquals("202", BellSchApplication.getUserInfo().getClassId());
        assertEquals("Zhao Xiaobo", CacheData.stuInfo.getStuName());
        assertEquals("Class 1-2", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void teacherChoosesSecondClass() {
        Activity choose = AppRun.login("13800000001", "teach1");
        ListView list = chooseList(choose);
        assertEquals(2, list.getAdapter().getCount() - 1);
        tap(list, 2);
        assertEquals(MainActivity.class, AppRun.next(choose).getClass());
        assertEquals("202", BellSchApplication.getUserInfo().getClassId());
        assertEquals("T", BellSchApplication.getUserInfo().getUserType());
        assertEquals(2, CacheData.classStuInfoList.size());
    }

    @Test
    public void teacherWhoIsParentSwitchesToHerChild() {
        Activity login = AppRun.login("13800000001", "teach1");
        // Tapping the second child of the seg view switches the list to a single entry, and
        // choosing it turns the kept user into a parent of class 201.
        Activity choose = AppRun.open(new Intent(login, ChooseChildActivity.class).putExtra("action", "changeChild"));
        AppRun.click(((ViewGroup) choose.findViewById(R.id.seg)).getChildAt(1));
        ListView list = chooseList(choose);
        assertEquals(1, list.getAdapter().getCount() - 1);
        tap(list, 1);
        Activity main = AppRun.next(choose);
        assertEquals("P", BellSchApplication.getUserInfo().getUserType());
        assertEquals("201", BellSchApplication.getUserInfo().getClassId());
        assertEquals("Li Xiaohua Father", BellSchApplication.getUserInfo().getNusername());
        assertEquals("Class 1-1", ((TextView) main.findViewById(R.id.tv_title)).getText().toString());
    }

    public static ListView chooseList(Activity choose) {
        // Only fragments of type MainChooseFragment are searched, and the first one found supplies
        // the list; if there is none, the test fails with an AssertionError.
        for (Fragment f : ((FragmentActivity) choose).getSupportFragmentManager().getFragments()) {
            if (f instanceof MainChooseFragment) {
                return (ListView) f.getView().findViewById(R.id.listView);
            }
        }
        throw new AssertionError("no class or child list");
    }

    public static void tap(ListView list, int position) {
        // performItemClick needs a row view, so the adapter builds one. AppRun.idle then runs the
        // work the click queued before the caller looks for the next screen.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        AppRun.idle();
    }
}
