/*
 * Robolectric tests for VisitorManagerActivity and its detail screen. A teacher opens the list,
 * taps a visitor, agrees or declines, and types a remark into a dialog. The tests check the result
 * in three places: the detail screen, the list row's state text and the server store's visitors
 * row. The first teacher also ends the visit, which hides the detail screen's controls. Each
 * teacher sees only their own visitors: two for the first, one for the second.
 */
package com.elterel.hy.wsl.txedu.mainmodule.visitor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import schoolserver.Store;

/** The visitors who asked for the teacher; one is answered with a remark, then ended. */
@RunWith(RobolectricTestRunner.class)
public class VisitorJobTest {

    /** The visitor list as the office plug opens it (WebUtil, plug "visitors"). */
    private static VisitorManagerActivity openVisitors() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VisitorManagerActivity.class);
        // The pluginId extra gives the list the plug id that the office screen would pass.
        intent.putExtra("pluginId", "31");
        return (VisitorManagerActivity) AppRun.open(intent);
    }

    private static View row(VisitorManagerActivity visitors, int position) {
        RecyclerView rv = (RecyclerView) visitors.findViewById(R.id.rcv);
        rv.measure(0, 0);
        // Laying the recycler out at 1080 by 1920 binds the row at the given position; otherwise
        // no view holder is found.
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String state(VisitorManagerActivity visitors, int position) {
        return ((TextView) row(visitors, position).findViewById(R.id.state)).getText().toString();
    }

    /** Types the remark into the open answer dialog and confirms it. */
    private static void answer(VisitorsDetailActivity detail, String remark) {
        // The answer dialog is taken as the last fragment added, and its view is used. An empty
        // fragment list would throw here.
        List<Fragment> fragments = detail.getSupportFragmentManager().getFragments();
        View dialog = fragments.get(fragments.size() - 1).getView();
        ((TextInputLayout) dialog.findViewById(R.id.input)).getEditText().setText(remark);
        AppRun.click(dialog.findViewById(R.id.btn_confirm));
    }

    @Test
    public void teacherAgreesToAVisitThenEndsIt() {
        AppRun.login("13800000001", "teach1");
        VisitorManagerActivity visitors = openVisitors();
        assertEquals(2, ((RecyclerView) visitors.findViewById(R.id.rcv)).getAdapter().getItemCount());
        assertEquals("Sun Hao", ((TextView) row(visitors, 0).findViewById(R.id.name)).getText().toString());
        assertEquals("待处理", state(visitors, 0));

        AppRun.click(row(visitors, 0));
        VisitorsDetailActivity detail = (VisitorsDetailActivity) AppRun.next(visitors);
        AppRun.click(detail.findViewById(R.id.agree));
        answer(detail, "Come to room 204");
        // Both the detail screen and the list row update after the answer.
        assertEquals(visitors.getString(R.string.agree), ((TextView) detail.findViewById(R.id.txt_handle)).getText().toString());
        assertEquals(visitors.getString(R.string.agree), state(visitors, 0));
        // The remark is stored in handle_desc on the visitor's row.
        assertEquals("Come to room 204", Store.get(AppRun.server().store.one("visitors", "Visitor_ID", "7501"), "handle_desc"));

        AppRun.click(detail.findViewById(R.id.complete));
        // Ending the visit hides the lyt_control block, so no further action can be taken on the
        // detail screen.
        assertEquals(View.GONE, detail.findViewById(R.id.lyt_control).getVisibility());
        assertEquals(visitors.getString(R.string.complete_visitor), state(visitors, 0));
    }

    @Test
    public void anotherTeacherSeesOnlyTheOwnVisitorAndDeclinesIt() {
        AppRun.login("13800000002", "teach2");
        VisitorManagerActivity visitors = openVisitors();
        assertEquals(1, ((RecyclerView) visitors.findViewById(R.id.rcv)).getAdapter().getItemCount());
        AppRun.click(row(visitors, 0));
        VisitorsDetailActivity detail = (VisitorsDetailActivity) AppRun.next(visitors);
        AppRun.click(detail.findViewById(R.id.disagree));
        answer(detail, "No visits this week");
        assertEquals(visitors.getString(R.string.disagree), ((TextView) detail.findViewById(R.id.txt_handle)).getText().toString());
        // A declined visit is stored with handle_result 2.
        assertEquals("2", Store.get(AppRun.server().store.one("visitors", "Visitor_ID", "7503"), "handle_result"));
        assertEquals(visitors.getString(R.string.disagree), state(visitors, 0));
    }
}
