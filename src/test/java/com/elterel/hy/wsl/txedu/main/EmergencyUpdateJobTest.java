/*
 * Changes the server's data during a test to check two startup checks. An emergencies row with
 * state "on" makes the next check open EmergencyActivity. An appversions row brings up an update
 * dialog whose confirm starts DownloadService. Each test undoes its change in finally, turning the
 * emergency off or removing the version row, so the added row does not outlast the test even if an
 * assertion fails.
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.service.DownloadService;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** An emergency the school posts stops the app until it ends; a newer version is offered and downloaded. */
@RunWith(RobolectricTestRunner.class)
public class EmergencyUpdateJobTest {

    @Test
    public void postedEmergencyOpensOnNextCheckAndGoesWhenItEnds() {
        Store store = AppRun.server().store;
        Activity choose = AppRun.login("13800000003", "parent3");
        // Before the emergency row exists, the login screen starts nothing further.
        assertNull(shadowOf(choose).peekNextStartedActivity());
        JsonObject emergency = new JsonObject();
        emergency.addProperty("state", "on");
        store.add("emergencies", emergency);
        Activity shown;
        try {
            // Choosing the first entry opens the main screen, and that screen's check opens the
            // emergency one, hence the two nested next calls.
            ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
            shown = AppRun.next(AppRun.next(choose));
            assertEquals(EmergencyActivity.class, shown.getClass());
        } finally {
            // Switching the row off here, before retry is clicked, is what lets the retry find the
            // emergency ended.
            emergency.addProperty("state", "off");
        }
        AppRun.click(shown.findViewById(R.id.tv_retry));
        assertTrue(AppRun.next(shown).isFinishing());
        // Opening the main screen again now starts no screen, since the emergency is off.
        assertNull(shadowOf(AppRun.open(new Intent(choose, MainActivity.class))).getNextStartedActivity());
    }

    @Test
    public void newerVersionIsOfferedAndDownloaded() throws Exception {
        Store store = AppRun.server().store;
        JsonObject version = new JsonObject();
        version.addProperty("version", "2.1.0");
        version.addProperty("content", "New:Class circle videos");
        store.add("appversions", version);
        try {
            FragmentActivity choose = (FragmentActivity) AppRun.login("13800000001", "teach1");
            Dialog dialog = ((DialogFragment) choose.getSupportFragmentManager().findFragmentByTag("")).getDialog();
            // The colon in the version's content appears as a line break in the dialog text.
            assertEquals("New\nClass circle videos", ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
            AppRun.click(dialog.findViewById(R.id.btn_confirm));
            Intent download = shadowOf(choose).getNextStartedService();
            assertEquals(DownloadService.class.getName(), download.getComponent().getClassName());
            Robolectric.buildService(DownloadService.class, download).create().startCommand(0, 1);
            // the service downloads on its own thread
            for (int i = 0; i < 20 && !Files.exists(Paths.get(Constants.SAVE_FILE_NAME)); i++) {
                // Up to 20 idles give the service's thread time to write the file before the bytes
                // are compared.
                AppRun.idle();
            }
            // The bytes must equal exactly what the server serves as the 2.1.0 package.
            assertArrayEquals("package 2.1.0".getBytes(StandardCharsets.UTF_8), Files.readAllBytes(Paths.get(Constants.SAVE_FILE_NAME)));
        } finally {
            store.remove("appversions", "version", "2.1.0");
        }
    }
}
