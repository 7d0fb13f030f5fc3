package com.elterel.hy.wsl.txedu.mainmodule.notice;

import static com.elterel.hy.wsl.txedu.mainmodule.notice.ClassNoticeJobTest.openNotices;
import static com.elterel.hy.wsl.txedu.mainmodule.notice.ClassNoticeJobTest.row;
import static com.elterel.hy.wsl.txedu.mainmodule.notice.ClassNoticeJobTest.send;
import static com.elterel.hy.wsl.txedu.mainmodule.notice.ClassNoticeJobTest.upload;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import schoolserver.Store;

/** A notice whose upload failed is sent again from its row (the list's first page is kept apart from other tests). */
@RunWith(RobolectricTestRunner.class)
public class NoticeRetryJobTest {

    /** Sends a notice while the server is away, until its row shows the failure. */
    private static void sendFailing(SimpleTrvActivity list, String title) throws Exception {
        Intent first = send(list, title);
        AppRun.server().down = true;
        try {
            Robolectric.buildService(UpLoadModuleService.class, first).create().startCommand(0, 1);
            for (int i = 0; i < 20 && row(list, 0).findViewById(R.id.reload).getVisibility() != View.VISIBLE; i++) {
                AppRun.idle();
            }
        } finally {
            AppRun.server().down = false;
        }
        assertNull(AppRun.server().store.one("notices", "title", title));
    }

    @Test
    public void aNoticeWhoseUploadFailedIsSentAgainFromItsRow() throws Exception {
        // a class with a full first page, which the list keeps and shows while the server is away
        SimpleTrvActivity list = openNotices(AppRun.login("13800000007", "teach7"));
        sendFailing(list, "Trip money");
        AppRun.click(row(list, 0).findViewById(R.id.reload));
        assertEquals("204", Store.get(upload(shadowOf(list).getNextStartedService(), "Trip money"), "classid"));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.reload).getVisibility());
        assertEquals("Trip money", ((TextView) row(list, 0).findViewById(R.id.content)).getText().toString());
    }

    @Test
    public void aNoticeWhoseUploadFailedIsDeletedFromItsRowAndNoOtherOne() throws Exception {
        SimpleTrvActivity list = openNotices(AppRun.login("13800000007", "teach7"));
        sendFailing(list, "Bus money");
        int notices = AppRun.server().store.rows("notices").size();
        AppRun.click(row(list, 0).findViewById(R.id.deleteIMG));
        AppRun.click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        assertEquals(notices, AppRun.server().store.rows("notices").size());
        // the list, opened again from the kept first page, no longer holds it
        assertNotEquals("Bus money", ((TextView) row(openNotices(list), 0).findViewById(R.id.content)).getText().toString());
    }

}
