/*
 * A Robolectric job test. It logs a seeded teacher in and opens the screen that WebUtil.getIntent
 * returns for a plug whose image key is "assets". It checks that there are two rows and checks the
 * first row's name and type. It then clicks that row and checks the text of the dialog that opens.
 */
package com.elterel.hy.Assets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The school's assets, reached as WebUtil hands the "assets" office plug on. */
@RunWith(RobolectricTestRunner.class)
public class LgAssetsJobTest {

    @Test
    public void assetsListWithTypesAndUseRecords() {
        Activity choose = AppRun.login("13800000001", "teach1");
        PlugBean plug = new PlugBean();
        plug.setPlugimg("assets");
        Activity assets = AppRun.open(WebUtil.getIntent(plug, choose));

        RecyclerView list = assets.findViewById(R.id.recyclerView);
        // Measuring the list and laying it out at 1000 by 4000 makes the RecyclerView bind its
        // rows. Without this, findViewHolderForAdapterPosition(0) would give null.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(2, list.getAdapter().getItemCount());
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Projector", ((TextView) row.findViewById(R.id.nameView)).getText().toString());
        assertEquals("Teaching equipment", ((TextView) row.findViewById(R.id.typeView)).getText().toString());

        AppRun.click(row);
        // AppRun.click idles until the replies have come, so by now the dialog opened by the click
        // is the latest one shown.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        String text = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        // The message text is passed as the assertion message, so a failure prints what the dialog
        // actually said.
        assertTrue(text, text.contains("Room 101") && text.contains("Lent for the open day"));
    }
}
