/*
 * Checks the teacher's me screen that opens from the avatar on the main screen. One test covers
 * the about entry's version text and clearing the cache through a confirm dialog. The other sends
 * a report, which the server stores as a feedback. teacherMe logs in, picks row 1 of the child
 * choice list and follows two screens. menu finds the MeFragment among the activity's fragments,
 * and tap clicks a list position on it and then idles.
 */
package com.elterel.hy.wsl.txedu.me;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The teacher's me screen (avatar on the main screen when the office is open): about, clear cache, report. */
@RunWith(RobolectricTestRunner.class)
public class MeSettingsJobTest {

    /** Teacher 1007 (school with the office open) taps the avatar on the main screen. */
    private static Activity teacherMe() {
        Activity choose = AppRun.login("13800000007", "teach7");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        Activity main = AppRun.next(choose);
        AppRun.click(main.findViewById(R.id.ll_icon));
        return AppRun.next(main);
    }

    private static MeFragment menu(Activity me) {
        for (Fragment f : ((FragmentActivity) me).getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return (MeFragment) f;
            }
        }
        // Failing here names the missing screen instead of leaving a null to fail later.
        throw new AssertionError("no me screen");
    }

    private static void tap(Activity me, int position) {
        ListView list = (ListView) menu(me).getView().findViewById(R.id.listView);
        // No row view is passed, so the entry is chosen by its position alone.
        list.performItemClick(null, position, 0);
        AppRun.idle();
    }

    @Test
    public void aboutShowsTheVersionAndTheCacheIsCleared() {
        Activity me = teacherMe();
        // Position 3 opens AboutUsActivity and position 8 starts the cache confirm, so reordering
        // the menu would break both taps.
        tap(me, 3);
        Activity about = AppRun.next(me);
        assertEquals(AboutUsActivity.class, about.getClass());
        assertEquals("版本号 2.0.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());

        tap(me, 8);
        // The confirm dialog is registered in the MeFragment's child fragment manager, not in the
        // activity's.
        DialogFragment confirm = (DialogFragment) menu(me).getChildFragmentManager().findFragmentByTag("");
        AppRun.click(confirm.getView().findViewById(R.id.btn_confirm));
        assertEquals("清除成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void teacherSendsAReport() {
        Activity me = teacherMe();
        tap(me, 4);
        Activity report = AppRun.next(me);
        assertEquals(OptionsActivity.class, report.getClass());
        assertEquals("Report", ((TextView) report.findViewById(R.id.tv_title)).getText().toString());
        AppRun.type(report, R.id.content, "A broken link on the notice page.");
        AppRun.click(report.findViewById(R.id.send));

        // The feedback must match uid 1007, ftype "2" and the exact text typed, so a record that
        // differs in any of these does not count.
        assertNotNull(AppRun.server().store.one("feedbacks", "uid", "1007", "ftype", "2", "content", "A broken link on the notice page."));
    }
}
