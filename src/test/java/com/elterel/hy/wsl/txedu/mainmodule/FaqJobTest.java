/*
 * Opens SimpleTrvActivity with flag 14 as different users and checks which questions are listed
 * and how unread marks show and clear. The helpers read titles from the RecyclerView's attached
 * children, so only rows laid out on screen are counted, in their drawn order. Opening a question
 * must start IncludeWebActivity with the question's page, store a read record on the server and
 * hide that row's unread mark. A tap on txtRight marks every question read, which a freshly loaded
 * list must then show.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The common questions (Me → FAQ, SimpleTrv flag 14) of the user's type, with read marks. */
@RunWith(RobolectricTestRunner.class)
public class FaqJobTest {

    private static Activity openFaq(Activity from) {
        Intent intent = new Intent(from, SimpleTrvActivity.class);
        intent.setFlags(14);
        return AppRun.open(intent);
    }

    private static RecyclerView list(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.recyclerview);
    }

    private static List<String> titles(Activity activity) {
        List<String> titles = new ArrayList<>();
        RecyclerView rv = list(activity);
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Titles come from child views, not the adapter, so the list reflects what is drawn.
            titles.add(((TextView) rv.getChildAt(i).findViewById(R.id.title)).getText().toString());
        }
        return titles;
    }

    @Test
    public void parentOpensAQuestionAndItIsMarkedRead() {
        Activity faq = openFaq(AppRun.login("13800000006", "parent6"));
        assertEquals("[How do I add a second child?, How do I change my avatar?]", titles(faq).toString());
        View row = list(faq).getChildAt(0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.imgUnRead).getVisibility());
        // The user info holds the unread count from login: one question before anything is read.
        assertEquals(1, BellSchApplication.getUserInfo().getCommonQuestionCount());

        AppRun.click(row);

        Intent page = shadowOf(faq).getNextStartedActivity();
        assertEquals(IncludeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.school.example/faq/child.html", page.getStringExtra("url"));
        // The read is stored under the user's uid and the question's serid, so both must match for
        // the record to be found.
        assertNotNull(AppRun.server().store.one("faqreads", "uid", "1006", "serid", "Q1"));
        // The row is fetched again after the click, since the list may have rebound it when the
        // mark cleared.
        assertEquals(View.GONE, list(faq).getChildAt(0).findViewById(R.id.imgUnRead).getVisibility());
    }

    @Test
    public void teacherWhoIsAlsoParentSeesBothKinds() {
        Activity faq = openFaq(AppRun.login("13800000001", "teach1"));
        // Three titles, more than either single-type user sees, because this login gets questions
        // of both user types.
        assertEquals(3, titles(faq).size());
    }

    @Test
    public void teacherMarksAllReadAndTheNextLoadShowsNoneUnread() {
        Activity faq = openFaq(AppRun.login("13800000007", "teach7"));
        assertEquals("[How do I post a class notice?, How do I change my avatar?]", titles(faq).toString());

        AppRun.click(faq.findViewById(R.id.txtRight));

        // A new FAQ screen is opened so the list is loaded from the server again, rather than the
        // old screen being redrawn.
        RecyclerView rv = list(openFaq(faq));
        assertEquals(2, rv.getChildCount());
        for (int i = 0; i < rv.getChildCount(); i++) {
            assertEquals(View.GONE, rv.getChildAt(i).findViewById(R.id.imgUnRead).getVisibility());
        }
    }
}
