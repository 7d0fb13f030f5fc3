/*
 * Exercises the health screen for parents and teachers. A parent reaches it after choosing a
 * child, and a teacher after choosing a class and then a student. The list's first row is a card
 * head with the card fields, and later rows are dated records. Tests add, edit and delete records
 * through the add activity and a row popup, save a new card through its form and date dialog, and
 * follow the pager to the trend web page. Each step is checked in AppRun's server store as well as
 * the views, and rows are tapped with touch events through tap().
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.HealthInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.mainmodule.student.ClassStuActivity;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Health (P module 10, T students flag 1): card view and save, records add, edit, delete, trends. */
@RunWith(RobolectricTestRunner.class)
public class HealthJobTest {

    /** A parent logs in, chooses the child in the given row and opens health as module 10 does. */
    private static Activity healthOfChild(String phone, String password, int row) {
        Activity choose = AppRun.login(phone, password);
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), row);
        AppRun.next(choose);
        // The intent carries no student extras; the record added below is stored for student 301,
        // so the screen takes the child from the choice made just above.
        return AppRun.open(new Intent(RuntimeEnvironment.getApplication(), HealthMainActivity.class));
    }

    @Test
    public void parentAddsARecordAndTheNextLoadListsIt() {
        Activity health = healthOfChild("13800000003", "parent3", 1);
        SimpleRecycleView<?> records = health.findViewById(R.id.srcv);
        // Row 0 is the card head showing the blood type, and the child starts with two records.
        assertEquals("血型：A", text(records.getRecyclerview().getChildAt(0), R.id.blood));
        assertEquals(2, records.getDatas().size());
        AppRun.click(health.findViewById(R.id.add));
        Activity add = AppRun.next(health);
        AppRun.type(add, R.id.edt_height, "131");
        AppRun.type(add, R.id.edt_weight, "27");
        AppRun.type(add, R.id.edt_vision, "5.1");
        AppRun.click(add.findViewById(R.id.tv_add));

        // The lookup matches both the student id and the new height, so seeded rows of the same
        // child do not satisfy it.
        JsonObject held = AppRun.server().store.one("healthrecords", "stuid", "301", "height", "131");
        assertEquals("5.1", held.get("vision").getAsString());
        // Reopening with the same intent reloads the list; the new record shows in row 1, right
        // after the card head.
        records = AppRun.open(health.getIntent()).findViewById(R.id.srcv);
        assertEquals("131", text(records.getRecyclerview().getChildAt(1), R.id.height));
    }

    @Test
    public void parentEditsAndDeletesARecord() {
        Activity health = healthOfChild("13800000003", "parent3", 1);
        SimpleRecycleView<?> records = health.findViewById(R.id.srcv);
        HealthInfo newest = (HealthInfo) records.getData(0);
        // Row 1 is the newest record; the tap opens a popup window whose content carries update
        // and delete entries.
        tap(records.getRecyclerview(), 1);
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.update));
        Activity edit = AppRun.next(health);
        // The edit form is filled from the record, so its height field starts with the value the
        // list held.
        assertEquals(newest.getHeight(), ((TextView) edit.findViewById(R.id.edt_height)).getText().toString());
        AppRun.type(edit, R.id.edt_height, "129");
        AppRun.click(edit.findViewById(R.id.tv_add));
        // Looking up the same server id shows that the edit changed the existing row rather than
        // adding one.
        assertEquals("129", AppRun.server().store.one("healthrecords", "id", newest.getSerid()).get("height").getAsString());

        // The same row is tapped again without a reload, opening a new popup, this time for
        // delete.
        tap(records.getRecyclerview(), 1);
        AppRun.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete));
        assertNull(AppRun.server().store.one("healthrecords", "id", newest.getSerid()));
        assertTrue(records.getDatas().isEmpty() || records.getData(0) != newest);
    }

    @Test
    public void parentWithoutCardSavesOneAndViewsIt() {
        Activity health = healthOfChild("13800000004", "parent4", 1);
        // This child has no card, so the empty-card layout shows along with a button to start one.
        assertEquals(View.VISIBLE, health.findViewById(R.id.rl).getVisibility());
        AppRun.click(health.findViewById(R.id.addHealth));
        Activity card = AppRun.next(health);
        AppRun.type(card, R.id.blood, "O");
        AppRun.type(card, R.id.height, "125");
        AppRun.type(card, R.id.weight, "25");
        AppRun.type(card, R.id.vision, "5.0");
        AppRun.click(card.findViewById(R.id.send));
        // Every field but the birthday is filled; the form refuses with this toast and stores no
        // card.
        assertEquals("请填写完整的健康信息", ShadowToast.getTextOfLatestToast());
        assertNull(AppRun.server().store.one("healthcards", "stuid", "303"));

        AppRun.click(card.findViewById(R.id.birthDay));
        DatePickerDialog picker = (DatePickerDialog) dialog(card).getDialog();
        // DatePicker months count from zero, so month 6 is July and the card stores 2019-07-09 as
        // a date-time at midnight.
        picker.updateDate(2019, 6, 9);
        AppRun.click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        AppRun.click(card.findViewById(R.id.send));
        assertEquals("2019-07-09T00:00:00", AppRun.server().store.one("healthcards", "stuid", "303").get("stubirth").getAsString());

        Activity again = AppRun.open(health.getIntent());
        RecyclerView rows = ((SimpleRecycleView<?>) again.findViewById(R.id.srcv)).getRecyclerview();
        // The head row's card button opens a list of card fields; item 1 holds the blood type
        // typed above.
        AppRun.click(rows.getChildAt(0).findViewById(R.id.healtCard));
        ListView fields = AppRun.next(again).findViewById(R.id.listView);
        assertEquals("O", text(fields.getAdapter().getView(1, null, fields), R.id.content));
    }

    @Test
    public void teacherAddsForTheChosenStudentAndSeesItsTrend() {
        Activity choose = AppRun.login("13800000001", "teach1");
        // The teacher makes the same choice as a parent; ClassStuActivity with flag 1 then lists
        // students whose tap opens their health screen.
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        Activity students = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ClassStuActivity.class).setFlags(1));
        tap(students.findViewById(R.id.rcv), 0);
        Activity health = AppRun.next(students);
        View head = ((SimpleRecycleView<?>) health.findViewById(R.id.srcv)).getRecyclerview().getChildAt(0);
        assertEquals("Zhao Xiaoyu", text(head, R.id.userName));
        // For a teacher the head row shows the student's name but hides the card button.
        assertEquals(View.GONE, head.findViewById(R.id.healtCard).getVisibility());
        // the teacher adds the record for the student chosen, not for a child of their own
        AppRun.click(health.findViewById(R.id.add));
        Activity add = AppRun.next(health);
        AppRun.type(add, R.id.edt_height, "133");
        AppRun.type(add, R.id.edt_weight, "28");
        AppRun.type(add, R.id.edt_vision, "4.8");
        AppRun.click(add.findViewById(R.id.tv_add));
        assertEquals("301", AppRun.server().store.one("healthrecords", "height", "133").get("stuid").getAsString());

        ((ViewPager) health.findViewById(R.id.container)).setCurrentItem(1);
        AppRun.idle();
        WebView trend = null;
        for (Fragment f : ((FragmentActivity) health).getSupportFragmentManager().getFragments()) {
            // The first HealthWebFragment with a view is taken; the trend == null check keeps
            // later ones from replacing it.
            if (f instanceof HealthWebFragment && f.getView() != null && trend == null) {
                trend = f.getView().findViewById(R.id.webView);
            }
        }
        // The trend URL must carry the chosen student's id and the school id as its query.
        assertEquals("http://api.school.example/view/jiankang/Height.aspx?userid=301&schid=100", shadowOf(trend).getLastLoadedUrl());
    }

    @Test
    public void onlyAParentMayStartACard() {
        Activity choose = AppRun.login("13800000001", "teach1");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        Activity students = AppRun.open(new Intent(RuntimeEnvironment.getApplication(), ClassStuActivity.class).setFlags(1));
        tap(students.findViewById(R.id.rcv), 1);
        Activity health = AppRun.next(students);
        // This student has no card, so the empty-card layout shows, but a teacher gets no button
        // to start one.
        assertEquals(View.VISIBLE, health.findViewById(R.id.rl).getVisibility());
        assertEquals(View.GONE, health.findViewById(R.id.addHealth).getVisibility());
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Keeps the last DialogFragment in the manager, or null when none is shown.
     */
    private static DialogFragment dialog(Activity activity) {
        DialogFragment shown = null;
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                shown = (DialogFragment) f;
            }
        }
        return shown;
    }

    /** A finger's tap on the row at the position. */
    private static void tap(RecyclerView rcv, int position) {
        View child = rcv.getChildAt(position);
        // Down and up share one down time, and the up comes 10 ms later, so the view sees one
        // short tap rather than a long press.
        long t = SystemClock.uptimeMillis();
        // getLeft and getTop are in the RecyclerView's coordinates, which is what
        // dispatchTouchEvent on it expects; 5 pixels in keeps the point inside the row.
        float x = child.getLeft() + 5;
        float y = child.getTop() + 5;
        rcv.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        rcv.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        // Idling lets the click posted by the touch events run before the caller checks its
        // result.
        AppRun.idle();
    }
}
