/*
 * Robolectric job tests for the live list, opened through WebUtil.getIntent for the "liveonline"
 * plug. A teacher sees the add button, starts a live stream and plays another teacher's stream. A
 * teacher can create a stream only after giving a name. For a parent, the add button is hidden.
 */
package com.elterel.hy.LivePush;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** The live list, reached as WebUtil hands the "liveonline" office plug on. */
@RunWith(RobolectricTestRunner.class)
public class LgLiveJobTest {

    private static Activity openLives(String phone, String password) {
        Activity choose = AppRun.login(phone, password);
        PlugBean plug = new PlugBean();
        plug.setPlugimg("liveonline");
        // Logs the given user in and opens the live list from the screen that the log-in led to.
        return AppRun.open(WebUtil.getIntent(plug, choose));
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Lays the list out so the holder at the position is bound and not null.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void teacherStartsOwnLiveAndWatchesAnother() {
        Activity lives = openLives("13800000001", "teach1");
        assertEquals(View.VISIBLE, lives.findViewById(R.id.addView).getVisibility());
        // Row 0 is the live owned by "Wang Fang".
        assertEquals("Wang Fang", ((TextView) row(lives, 0).findViewById(R.id.userView)).getText().toString());

        AppRun.click(row(lives, 1));
        // Confirming the dialog on row 1 starts that live: L2's stored status becomes "1" and its
        // row shows the live state label.
        AppRun.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("1", Store.get(AppRun.server().store.one("lives", "liveID", "L2"), "status"));
        assertEquals("直播中", ((TextView) row(lives, 1).findViewById(R.id.stateView)).getText().toString());

        AppRun.click(row(lives, 0));
        // Tapping row 0 starts the player instead of a dialog. The test reads the intent rather
        // than opening the player.
        Intent play = shadowOf(lives).getNextStartedActivity();
        assertEquals(PlayerVideoActivity.class.getName(), play.getComponent().getClassName());
        // The player gets the live's m3u8 address in the video_url extra.
        assertEquals("http://live.school.example/play/L1.m3u8", play.getStringExtra("video_url"));
    }

    @Test
    public void teacherCreatesANamedLive() {
        Activity lives = openLives("13800000002", "teach2");
        AppRun.click(lives.findViewById(R.id.addView));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // Confirming with an empty name creates nothing and shows a toast asking for the live
        // name.
        assertEquals("请输入直播名称", ShadowToast.getTextOfLatestToast());

        AppRun.click(lives.findViewById(R.id.addView));
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setText("Art class");
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        // The new live is stored under uid 1002, the id of this teacher, and the list grows to
        // three rows.
        assertEquals("1002", Store.get(AppRun.server().store.one("lives", "playName", "Art class"), "uid"));
        assertEquals(3, ((RecyclerView) lives.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }

    @Test
    public void parentCannotCreateALive() {
        Activity lives = openLives("13800000003", "parent3");
        // A parent gets no add button.
        assertEquals(View.GONE, lives.findViewById(R.id.addView).getVisibility());
    }
}
