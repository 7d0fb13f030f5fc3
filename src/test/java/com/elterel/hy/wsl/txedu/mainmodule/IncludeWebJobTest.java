/*
 * Builds a PlugBean, opens the intent WebUtil.getIntent makes for it, and checks the web screen's
 * title, the URL its WebView last loaded and whether the add button shows. The loaded URL is the
 * plug's school domain plus its plug path, with query parameters uid, plugid and schserid taken
 * from the logged-in teacher and the plug. The add button opens a second screen that loads the add
 * path with the same parameters. The button is hidden when the plug has no add page or when its
 * image is email.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.utils.WebUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An office plug's web page and its add page, as WebUtil hands the plug on. */
@RunWith(RobolectricTestRunner.class)
public class IncludeWebJobTest {

    /**
     * The plug path follows the image name: img "repair" gives webapp/plug/repair.aspx under the
     * school domain.
     */
    private static PlugBean plug(String img, String addUrl) {
        PlugBean plug = new PlugBean();
        plug.setPlugid("7");
        plug.setPlugname("Repairs");
        plug.setPlugimg(img);
        plug.setPlugurl("webapp/plug/" + img + ".aspx");
        plug.setAddurl(addUrl);
        plug.setSchdoname("http://sunrise.school.example");
        return plug;
    }

    private static String loaded(Activity web) {
        return shadowOf((WebView) web.findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void plugPageAndItsAddPage() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Activity web = AppRun.open(WebUtil.getIntent(plug("repair", "webapp/plug/repairadd.aspx"), choose));
        assertEquals("Repairs", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        // uid=1001 and schserid=100 come from the teacher logged in, and plugid=7 comes from the
        // plug.
        assertEquals("http://sunrise.school.example/webapp/plug/repair.aspx?uid=1001&plugid=7&schserid=100", loaded(web));
        assertEquals(View.VISIBLE, web.findViewById(R.id.add).getVisibility());

        AppRun.click(web.findViewById(R.id.add));
        Activity add = AppRun.next(web);
        assertEquals("http://sunrise.school.example/webapp/plug/repairadd.aspx?uid=1001&plugid=7&schserid=100", loaded(add));
        // The add screen itself shows no add button, so adding cannot be nested.
        assertEquals(View.GONE, add.findViewById(R.id.add).getVisibility());
    }

    @Test
    public void teacherEvaluationModuleAddsOnItsEvaluationPage() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, IncludeWebActivity.class);
        intent.putExtra("url", "http://sunrise.school.example/webapp/jspj/list.aspx");
        intent.putExtra("plugimg", "jspj");
        intent.putExtra("name", "Teacher evaluation");
        // With flag 4 and plugimg jspj, the add button ignores any plug add path and loads
        // Constants_api.SERVER followed by JSPL.
        intent.setFlags(4);
        Activity web = AppRun.open(intent);
        AppRun.click(web.findViewById(R.id.add));
        assertEquals(Constants_api.SERVER + Constants_api.JSPL, loaded(AppRun.next(web)));
    }

    @Test
    public void noAddButtonWithoutAddPageOrOnMail() {
        Activity choose = AppRun.login("13800000001", "teach1");
        assertEquals(View.GONE, AppRun.open(WebUtil.getIntent(plug("notice", ""), choose)).findViewById(R.id.add).getVisibility());
        // The mail plug has an add path yet still shows no button, so the choice also depends on
        // plugimg being email.
        assertEquals(View.GONE, AppRun.open(WebUtil.getIntent(plug("email", "webapp/plug/mailadd.aspx"), choose)).findViewById(R.id.add).getVisibility());
    }
}
