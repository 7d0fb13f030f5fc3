/*
 * Checks that each of the five share targets in the invitation's share dialog reaches its SDK
 * entry point. share opens the dialog from the next button, clicks a grid cell by position, idles
 * and asserts that the dialog has closed. The test then reads what the SDK classes recorded:
 * WXAPIFactory.lastReq for positions 0 and 1, Tencent.lastTarget and lastParams for 2 and 3, and a
 * toast for 4.
 */
package com.elterel.hy.wsl.txedu.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.me.InvitationActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.Tencent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The share dialog's five targets reach the WeChat, QQ and Weibo stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ShareJobTest {

    /** Opens the share dialog of the parent's invitation and taps the target at the position. */
    private static void share(Activity invitation, int position) {
        AppRun.click(invitation.findViewById(R.id.next));
        Dialog dialog = ShadowDialog.getLatestDialog();
        GridView grid = dialog.findViewById(R.id.gridView_type);
        // The position is passed as both the clicked position and the row id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        AppRun.idle();
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void invitationSharesToEachTarget() {
        Activity choose = AppRun.login("13800000003", "parent3");
        Intent intent = new Intent(choose, InvitationActivity.class);
        // STUID and STUNAME name the child whose invitation is shared, and 301 shows up again as
        // userid in the shared links.
        intent.putExtra("STUID", "301");
        intent.putExtra("STUNAME", "Zhao Xiaoyu");
        Activity invitation = AppRun.open(intent);

        share(invitation, 0);
        // Scene 0 for position 0 and scene 1 for position 1 tell the two WXAPIFactory targets
        // apart, and the link carries userid 301 and schid 100.
        assertEquals(0, WXAPIFactory.lastReq.scene);
        assertTrue(WXAPIFactory.lastReq.message.mediaObject.webpageUrl.contains("userid=301&schid=100"));
        share(invitation, 1);
        assertEquals(1, WXAPIFactory.lastReq.scene);
        share(invitation, 2);
        assertEquals("qq", Tencent.lastTarget);
        assertTrue(Tencent.lastParams.getString("targetUrl").contains("userid=301"));
        share(invitation, 3);
        assertEquals("qzone", Tencent.lastTarget);
        // Position 4 is expected to end with a toast rather than a recorded request.
        share(invitation, 4);
        assertEquals("请先安装微博", ShadowToast.getTextOfLatestToast());
    }
}
