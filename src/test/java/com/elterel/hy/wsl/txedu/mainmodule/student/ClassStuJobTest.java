/*
 * A teacher logs in, chooses a class, and opens ClassStuActivity with flags 0 to 5. Each time the
 * first student row is tapped, and the test checks which screen the picker would start and what it
 * passes. The picker reads the student from CacheData.classStuInfoList, which is filled when the
 * class is chosen. pick returns the started intent without running the next screen, so one main
 * activity is reused for all six flags.
 */
package com.elterel.hy.wsl.txedu.mainmodule.student;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.ClassStuInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.main.MainActivity;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.attendance.AttandceManagerActivity;
import com.elterel.hy.wsl.txedu.mainmodule.growth.GrowthRecordActivity;
import com.elterel.hy.wsl.txedu.mainmodule.health.HealthMainActivity;
import com.elterel.hy.wsl.txedu.me.InvitationActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The teacher picks a student of the chosen class; each flag hands the student on. */
@RunWith(RobolectricTestRunner.class)
public class ClassStuJobTest {

    /** Opens the picker with the flag and url its caller gives and taps the first student. */
    private static Intent pick(Activity main, int flag, String url) {
        Intent intent = new Intent(main, ClassStuActivity.class).setFlags(flag);
        intent.putExtra("url", url);
        intent.putExtra("APIURL", "");
        Activity picker = AppRun.open(intent);
        RecyclerView rv = (RecyclerView) picker.findViewById(R.id.rcv);
        // Exact measure specs of 1080 by 1920 lay out real rows, so getChildAt(0) returns the
        // first student's view.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        View row = rv.getChildAt(0);
        // The tap lands on the row's centre and is sent through the recycler's own touch dispatch,
        // with the release 50 ms after the press.
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        rv.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        AppRun.idle();
        // Returns the intent the picker tried to start, taken from its shadow; null if nothing was
        // started.
        return shadowOf(picker).getNextStartedActivity();
    }

    @Test
    public void eachFlagHandsTheTappedStudentOn() {
        Activity choose = AppRun.login("13800000002", "teach2");
        ListView classes = ChooseChildJobTest.chooseList(choose);
        ChooseChildJobTest.tap(classes, 1);
        Activity main = AppRun.next(choose);
        assertEquals(MainActivity.class, main.getClass());
        // The first cached student is the one at the top of the picker, so the expected values
        // come from it.
        ClassStuInfo first = CacheData.classStuInfoList.get(0);
        assertEquals("Chen Xiaolan", first.getStuname());

        // Flag 0 opens the growth record with the student id and the class id.
        Intent growth = pick(main, 0, null);
        assertEquals(GrowthRecordActivity.class.getName(), growth.getComponent().getClassName());
        assertEquals("303", growth.getStringExtra("STUID"));
        assertEquals("202", growth.getStringExtra("CLASSID"));

        assertEquals(HealthMainActivity.class.getName(), pick(main, 1, null).getComponent().getClassName());
        // Flag 1 stores the tapped student object itself in CacheData.healthStuInfo, so assertSame
        // checks identity.
        assertSame(first, CacheData.healthStuInfo);

        Intent course = pick(main, 2, "http://course.school.example/choose.aspx");
        assertEquals(IncludeWebActivity.class.getName(), course.getComponent().getClassName());
        // Flag 2 appends userid set to the student's stuoldID to the given url.
        assertEquals("http://course.school.example/choose.aspx?userid=" + first.getStuoldID(), course.getStringExtra("url"));

        Intent points = pick(main, 3, "http://api.school.example/view/points.aspx");
        // Flag 3 appends id set to the student id instead.
        assertEquals("http://api.school.example/view/points.aspx?id=303", points.getStringExtra("url"));

        Intent invite = pick(main, 4, null);
        assertEquals(InvitationActivity.class.getName(), invite.getComponent().getClassName());
        assertEquals("Chen Xiaolan", invite.getStringExtra("STUNAME"));

        Intent attendance = pick(main, 5, null);
        assertEquals(AttandceManagerActivity.class.getName(), attendance.getComponent().getClassName());
        // Flag 5 passes the id and name under the keys userId and stuName.
        assertEquals("303", attendance.getStringExtra("userId"));
        assertEquals("Chen Xiaolan", attendance.getStringExtra("stuName"));
    }
}
