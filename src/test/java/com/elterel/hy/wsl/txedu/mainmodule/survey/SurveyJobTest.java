/*
 * Robolectric tests for the survey list, opened as SimpleTrvActivity with flag 5. A teacher opens
 * the add page, posts a survey to the server directly and sees it on the list after returning, and
 * a teacher opens a survey's preview and deletes it. A parent sees which surveys the chosen child
 * answered and has no add or delete controls. The helpers open the list, read its TSurveyBean data
 * and lay out a row so it can be found.
 */
package com.elterel.hy.wsl.txedu.mainmodule.survey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.TSurveyBean;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Surveys (module 16, SimpleTrv 5): list, send (SendSuveyActivity), delete. */
@RunWith(RobolectricTestRunner.class)
public class SurveyJobTest {

    /** Opens the survey list as the module grid's tile 16 does. */
    private SimpleTrvActivity openSurveys() {
        // APIURL is set to an empty string, and flag 5 selects the survey list.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SimpleTrvActivity.class);
        intent.putExtra("APIURL", "");
        intent.setFlags(5);
        intent.putExtra("name", "问卷调查");
        return (SimpleTrvActivity) AppRun.open(intent);
    }

    /** Logs the parent of 301 (class 201) in and chooses that child. */
    private static void parentOfXiaoyu() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
    }

    private static List<TSurveyBean> surveys(Activity list) {
        return ((TRecyclerView<TSurveyBean>) list.findViewById(R.id.trv)).getDatas();
    }

    private static View row(Activity list, int i) {
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 20000);
        return rv.findViewHolderForAdapterPosition(i).itemView;
    }

    @Test
    public void teacherSendsASurveyOnTheSurveyPageAndTheListShowsItOnReturn() throws Exception {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openSurveys();
        assertEquals("Lunch menu survey", surveys(list).get(0).Title);
        // The readTX label on a row shows whether the current user took part in that survey.
        assertEquals("未参与", ((TextView) row(list, 0).findViewById(R.id.readTX)).getText().toString());

        AppRun.click(list.findViewById(R.id.add));
        Activity send = AppRun.next(list);
        String page = shadowOf((WebView) send.findViewById(R.id.webView)).getLastLoadedUrl();
        // The add page URL carries the logged-in teacher's user id, school id and class id.
        assertEquals(Constants_api.SERVER + "MobileSurvey/Add.aspx?UserID=1001&SchSerID=100&ClassID=201", page);
        // the survey page's own form posts to the page it was loaded from (web content, which
        // Robolectric does not run)
        HttpURLConnection c = (HttpURLConnection) new URL(page).openConnection();
        // A form-encoded POST with a single Title field, sent as the page's own form would send
        // it.
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write("Title=School+trip+destination".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
        // The send screen is finished by hand before the list is resumed.
        send.finish();
        // back on the list, which Android resumes
        androidx.test.platform.app.InstrumentationRegistry.getInstrumentation().callActivityOnResume(list);
        // Resuming the list reloads it, and the idle pass lets the reload complete, after which
        // the new survey is first.
        AppRun.idle();
        assertEquals("School trip destination", surveys(list).get(0).Title);
    }

    @Test
    public void aTapOpensThePreviewAndTheAuthorDeletes() throws Exception {
        AppRun.login("13800000001", "teach1");
        SimpleTrvActivity list = openSurveys();
        AppRun.click(row(list, 0));
        // A tap only records the preview intent; it is read back from the list's shadow.
        Intent preview = shadowOf(list).getNextStartedActivity();
        assertEquals(IncludeWebActivity.class.getName(), preview.getComponent().getClassName());
        // The preview URL carries the survey's id, and the server answers it with 200.
        assertEquals(Constants_api.SERVER + "MobileSurvey/Preview.aspx?id=" + surveys(list).get(0).id, preview.getStringExtra("url"));
        assertEquals(200, ((HttpURLConnection) new URL(preview.getStringExtra("url")).openConnection()).getResponseCode());

        // The id is kept before deleting, because the list reloads and index 0 then holds another
        // survey.
        String id = surveys(list).get(0).id;
        AppRun.click(row(list, 0).findViewById(R.id.deleteIMG));
        // The confirm button is clicked in every DialogFragment that is open.
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment) {
                AppRun.click(((DialogFragment) f).getDialog().findViewById(R.id.btn_confirm));
            }
        }
        assertNull(AppRun.server().store.one("surveys", "id", id));
        for (TSurveyBean s : surveys(list)) {
            // No remaining row may carry the deleted id.
            assertEquals(false, id.equals(s.id));
        }
    }

    @Test
    public void parentSeesWhatTheChildTookPartInAndCannotSend() {
        parentOfXiaoyu();
        SimpleTrvActivity list = openSurveys();
        assertEquals(View.GONE, list.findViewById(R.id.add).getVisibility());
        // Exactly one survey, matched by title, must show the took-part label. Every other row
        // shows the not-taken label, and every delete icon is hidden for a parent.
        int taken = 0;
        for (int i = 0; i < surveys(list).size(); i++) {
            taken += "Sports kit survey".equals(surveys(list).get(i).Title) ? 1 : 0;
            String state = ((TextView) row(list, i).findViewById(R.id.readTX)).getText().toString();
            assertEquals("Sports kit survey".equals(surveys(list).get(i).Title) ? "已参与" : "未参与", state);
            assertEquals(View.GONE, row(list, i).findViewById(R.id.deleteIMG).getVisibility());
        }
        assertEquals(1, taken);
    }
}
