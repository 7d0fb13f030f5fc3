package com.elterel.hy.wsl.txedu.mainmodule.leave;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleViewPagerActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import schoolserver.Store;

/** D4: leave. The teacher's today and all tabs (module 6, SimpleViewPager 1), one student's leave, marking read. */
@RunWith(RobolectricTestRunner.class)
public class LeaveJobTest {

    static View row(TRecyclerView list, int position) {
        RecyclerView rv = list.getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The pager's list on the given page (0 today, 1 all), by its holder's name. */
    static TRecyclerView page(SimpleViewPagerActivity pager, int page, String type) {
        ViewPager vp = pager.findViewById(R.id.viewpager);
        vp.setCurrentItem(page);
        AppRun.idle();
        for (Fragment f : pager.getSupportFragmentManager().getFragments()) {
            if (type.equals(f.getArguments().getString("key_type"))) {
                return (TRecyclerView) f.getView();
            }
        }
        throw new AssertionError("no page " + page);
    }

    @Test
    public void teacherOpensAStudentsLeaveAndMarksItRead() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(choose, SimpleViewPagerActivity.class);
        intent.setFlags(1);
        SimpleViewPagerActivity pager = (SimpleViewPagerActivity) AppRun.open(intent);

        View student = row(page(pager, 1, "AllLeaveViewHolder"), 1);
        assertEquals("Li Xiaohua", ((TextView) student.findViewById(R.id.userName)).getText().toString());
        AppRun.click(student);
        Activity leaves = AppRun.next(pager);
        assertEquals("Li Xiaohua的请假", ((TextView) leaves.findViewById(R.id.tv_title)).getText().toString());
        View note = row((TRecyclerView) leaves.findViewById(R.id.trv), 0);
        assertEquals("Family trip", ((TextView) note.findViewById(R.id.reasonTV)).getText().toString());
        AppRun.click(note);

        Activity detail = AppRun.next(leaves);
        TextView button = detail.findViewById(R.id.button);
        assertEquals("标记为已查阅", button.getText().toString());
        AppRun.click(button);
        assertEquals("已查阅", button.getText().toString());
        assertEquals("1", Store.get(AppRun.server().store.one("leaves", "serid", "5301"), "isread"));
    }
}
