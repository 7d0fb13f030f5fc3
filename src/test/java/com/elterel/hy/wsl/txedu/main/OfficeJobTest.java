/*
 * Logs a teacher in and works the office tab through the fragments it builds: plugs finds the
 * office fragment among the activity's fragments and takes one page of its child fragments,
 * tapPlug checks a tile's name and clicks it, and list and titles read the document pages of the
 * screen that opens. Each test asserts on what a tap produced: the next started activity's intent,
 * the screen AppRun.next returns, or rows the server's store gained. The long-list test adds 100
 * documents to the store and removes them again in a finally block.
 */
package com.elterel.hy.wsl.txedu.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.DocumentBean;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.RecyclerViewFragment;
import com.elterel.hy.wsl.txedu.mainmodule.ViewPagerSelectedActivity;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import schoolserver.Store;

/**
 * The office tab's plugs with their counts; the documents plug lists to-do and running
 * documents; the schedule plug the day's work plans.
 */
@RunWith(RobolectricTestRunner.class)
public class OfficeJobTest {

    @Test
    public void documentsPlugListsTodoAndRunningDocuments() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000002", "teach2");
        View tile = tapPlug(choose, 0, "Documents");
        // One to-do document in the seeded data, matching the single title on page 0 below.
        assertEquals("1", ((TextView) tile.findViewById(R.id.tv_unread)).getText().toString());
        FragmentActivity docs = (FragmentActivity) AppRun.next(choose);
        assertEquals(ViewPagerSelectedActivity.class, docs.getClass());

        // Page 0 holds the to-do documents and page 1 the running ones, in the order the list's
        // data keeps.
        List<String> todo = titles(docs, 0);
        assertEquals("[Library rules]", todo.toString());
        assertEquals("[Sports day plan, Term budget]", titles(docs, 1).toString());

        RecyclerView rows = list(docs, 0).getRecyclerview();
        // Clicking a row's content opens the document in the web screen with a URL carrying the
        // document id, work id, flow, node and user id 1002.
        AppRun.click(rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_content));
        Intent page = shadowOf(docs).getNextStartedActivity();
        assertEquals(IncludeWebActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://api.school.example/view/qoa/doc.aspx?id=603&WorkID=7003&FID=0&FK_flow=001&fk_node=2&userid=1002",
                page.getStringExtra("url"));
    }

    @Test
    public void aLongDocumentListScrolledToItsEndShowsEachDocumentOnce() {
        Store store = AppRun.server().store;
        // Each copy of document 603 gets its own id, so together with the original the to-do list
        // should hold 100 + 1 = 101 rows once every page is loaded.
        for (int i = 0; i < 100; i++) {
            JsonObject document = store.one("documents", "id", "603").deepCopy();
            document.addProperty("id", "circular" + i);
            store.add("documents", document);
        }
        try {
            FragmentActivity choose = (FragmentActivity) AppRun.login("13800000002", "teach2");
            tapPlug(choose, 0, "Documents");
            FragmentActivity docs = (FragmentActivity) AppRun.next(choose);
            RecyclerView rows = list(docs, 0).getRecyclerview();
            // Scrolling to the last adapter position and laying out at 720 by 1280 puts the end of
            // the list in view before the scroll state changes.
            rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
            rows.layout(0, 0, 720, 1280);
            // the user's fling comes to rest at the end of the list
            ReflectionHelpers.callInstanceMethod(rows, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_SETTLING));
            ReflectionHelpers.callInstanceMethod(rows, "setScrollState", ClassParameter.from(int.class, RecyclerView.SCROLL_STATE_IDLE));
            // Idling lets any load started by the idle state finish before counting; a page added
            // twice would push the count above 101.
            AppRun.idle();
            assertEquals(101, titles(docs, 0).size());
        } finally {
            // Removes the copies whether or not the assertions passed, so other tests see only the
            // seeded documents.
            for (int i = 0; i < 100; i++) {
                store.remove("documents", "id", "circular" + i);
            }
        }
    }

    @Test
    public void webPlugOpensItsPageOnTheSchoolsDomain() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000002", "teach2");
        tapPlug(choose, 3, "Repairs");
        Intent page = shadowOf(choose).getNextStartedActivity();
        assertEquals(IncludeWebActivity.class.getName(), page.getComponent().getClassName());
        // The web plug's URL is on the school's own domain and carries the user, plug and school
        // ids; the add extra is "True" for this plug.
        assertEquals("http://sunrise.school.example/view/oa/repair.aspx?uid=1002&plugid=1004&schserid=100", page.getStringExtra("url"));
        assertEquals("True", page.getStringExtra("add"));

        GridView second = plugs(choose, 1);
        // The last cell of the second page is the blank one; with 8 cells it is position 7.
        // Clicking it must start nothing.
        int blank = second.getAdapter().getCount() - 1;
        second.performItemClick(second.getAdapter().getView(blank, null, second), blank, blank);
        assertNull(shadowOf(choose).getNextStartedActivity());
    }

    @Test
    public void schedulePlugListsTheDaysPlansAndOpeningOneMarksItRead() {
        FragmentActivity choose = (FragmentActivity) AppRun.login("13800000002", "teach2");
        tapPlug(choose, 2, "Schedule");
        Activity work = AppRun.next(choose);
        ListView plans = work.findViewById(R.id.lv);
        // Two plans for the day in the seeded data; row 0 starts unread.
        assertEquals(2, plans.getAdapter().getCount());
        View row = plans.getAdapter().getView(0, null, plans);
        assertEquals("Staff meeting", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("未读", ((TextView) row.findViewById(R.id.tv_read)).getText().toString());
        plans.performItemClick(row, 0, 0);
        // Idling lets the read mark reach the server before the row is built again and the store
        // is checked for a workplanreads row for plan 7801 and user 1002.
        AppRun.idle();
        assertEquals("已读", ((TextView) plans.getAdapter().getView(0, null, plans).findViewById(R.id.tv_read)).getText().toString());
        assertNotNull(AppRun.server().store.one("workplanreads", "WID", "7801", "uid", "1002"));
    }

    /** Taps the office plug at the position of the first page, after checking its name; returns its tile. */
    private static View tapPlug(FragmentActivity choose, int position, String name) {
        GridView plugs = plugs(choose, 0);
        // getView with a null convert view builds a fresh tile from the adapter, so the name
        // checked is the one the adapter gives that position; the same position is passed as the
        // id to performItemClick.
        View tile = plugs.getAdapter().getView(position, null, plugs);
        assertEquals(name, ((TextView) tile.findViewById(R.id.tv_name)).getText().toString());
        plugs.performItemClick(tile, position, position);
        return tile;
    }

    /** The office tab's page of plugs. */
    static GridView plugs(FragmentActivity choose, int page) {
        // The office fragment's child fragments are its pages in order; page must be below their
        // count and that page's view must already exist.
        return (GridView) first(choose.getSupportFragmentManager().getFragments(), OfficeFragment.class)
                .getChildFragmentManager().getFragments().get(page).getView().findViewById(R.id.gridview);
    }

    /**
     * Returns the first fragment of the type in list order; when none matches it throws an
     * AssertionError naming the type, so the test fails with that message rather than on a null.
     */
    static Fragment first(List<Fragment> fragments, Class<?> type) {
        for (Fragment f : fragments) {
            if (type.isInstance(f)) {
                return f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    static SimpleRecycleView<DocumentBean> list(FragmentActivity docs, int position) {
        // The page's class is asserted before the unchecked cast, so another fragment at that
        // position fails here with a clear message.
        Fragment page = docs.getSupportFragmentManager().getFragments().get(position);
        assertEquals(RecyclerViewFragment.class, page.getClass());
        return (SimpleRecycleView<DocumentBean>) page.getView().findViewById(R.id.rcv);
    }

    /**
     * Titles come in the order of the list's data, which is what the tests compare against.
     */
    static List<String> titles(FragmentActivity docs, int position) {
        List<String> titles = new ArrayList<>();
        for (DocumentBean d : list(docs, position).getDatas()) {
            titles.add(d.getTxtTitle());
        }
        return titles;
    }
}
