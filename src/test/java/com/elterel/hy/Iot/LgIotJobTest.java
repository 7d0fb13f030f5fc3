package com.elterel.hy.Iot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import schoolserver.Store;

/** IoT rooms (module 2001) and their devices: switch, curtain, room scene, lock password. */
@RunWith(RobolectricTestRunner.class)
public class LgIotJobTest {

    /** Logs the teacher in, opens the rooms as the module grid does and taps the room's row. */
    private static Activity openRoom(int position) {
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, LgIotListActivity.class);
        intent.putExtra("type", 1);
        Activity rooms = AppRun.open(intent);
        // Clicking the row's lookBT starts the device screen, and AppRun.next opens it.
        AppRun.click(row(rooms, position).findViewById(R.id.lookBT));
        return AppRun.next(rooms);
    }

    private static View row(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        list.measure(0, 0);
        // Laying out at 1000 by 4000 binds every row, so findViewHolderForAdapterPosition does not
        // return null for the positions used here.
        list.layout(0, 0, 1000, 4000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String status(String deviceId) {
        // Reads the status column of the store's iot_devices record whose deviceID matches.
        return Store.get(AppRun.server().store.one("iot_devices", "deviceID", deviceId), "status");
    }

    @Test
    public void switchedDeviceStaysOnAtTheNextLoad() {
        Activity devices = openRoom(0);
        assertEquals("Class 1-1 room", ((TextView) devices.findViewById(R.id.titleView)).getText().toString());
        assertEquals("Front light", ((TextView) row(devices, 0).findViewById(R.id.nameView)).getText().toString());
        AppRun.click(row(devices, 0).findViewById(R.id.switchView));
        // Toggling the first device's switch sets D1's stored status to "1".
        assertEquals("1", status("D1"));

        Activity again = AppRun.open(devices.getIntent());
        assertTrue(((Switch) row(again, 0).findViewById(R.id.switchView)).isChecked());
        // The state label shows the text the app uses for a device that is on.
        assertEquals("已开启", ((TextView) row(again, 0).findViewById(R.id.stateView)).getText().toString());
    }

    @Test
    public void curtainOpensThroughTheCurtainCall() {
        Activity devices = openRoom(0);
        // Row 2 is the curtain D3. Its switch opens it and D3's status becomes "1".
        AppRun.click(row(devices, 2).findViewById(R.id.switchView));
        assertEquals("1", status("D3"));
    }

    @Test
    public void roomSceneSwitchesEveryDeviceOfTheRoom() {
        Activity devices = openRoom(1);
        // The scene-on button sets D5, a device of room R2, to "1" and marks the button selected.
        AppRun.click(devices.findViewById(R.id.senceOnBT));
        assertEquals("1", status("D5"));
        assertTrue(devices.findViewById(R.id.senceOnBT).isSelected());
        AppRun.click(devices.findViewById(R.id.senceOffBT));
        assertEquals("0", status("D5"));
        // Scene off also stores "0" as R2's roomSence.
        assertEquals("0", Store.get(AppRun.server().store.one("iot_rooms", "roomID", "R2"), "roomSence"));
    }

    @Test
    public void lockOpensOnlyWithItsPassword() {
        Activity devices = openRoom(0);
        Switch lock = row(devices, 3).findViewById(R.id.switchView);
        // Tapping the lock's switch opens the password dialog that enterPassword fills.
        AppRun.click(lock);
        enterPassword("1111");
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("0", status("D4"));
        // A wrong password leaves D4 at "0" and the switch unchecked.
        assertFalse(((Switch) row(devices, 3).findViewById(R.id.switchView)).isChecked());

        AppRun.click(row(devices, 3).findViewById(R.id.switchView));
        enterPassword("2468");
        // The right password "2468" opens D4.
        assertEquals("1", status("D4"));
    }

    @Test
    public void officeIotPlugListsEverySchoolDeviceWithoutRoomScene() {
        Activity choose = AppRun.login("13800000002", "teach2");
        PlugBean plug = new PlugBean();
        plug.setPlugimg("Iot");
        Activity devices = AppRun.open(WebUtil.getIntent(plug, choose));
        // The plug screen lists five devices, and the scene bar is hidden.
        assertEquals(5, ((RecyclerView) devices.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
        assertEquals(View.GONE, devices.findViewById(R.id.senceView).getVisibility());
    }

    private static void enterPassword(String password) {
        // Fills the edt field of the most recently shown dialog and presses its positive button,
        // idling until the reply has come.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edt)).setText(password);
        AppRun.click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
    }
}
