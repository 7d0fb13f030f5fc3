/*
 * Robolectric tests that log a user in through AppRun, open SimpleTrvActivity with flag 7 (school
 * notices) or flag 22 (system notices), check the first row's text and its unread icon, then tap
 * that row. Each test then checks the detail screen, the notice_reads record in the server store,
 * and that the row still shows the read icon after the list is reopened. row0 lays the list out so
 * its first row can be found, readIcon reads that row's icon, and open starts the list from a
 * given activity.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.mainmodule.course.NewModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** School notices (SimpleTrv 7) and system notices (SimpleTrv 22): list; opening one marks it read. */
@RunWith(RobolectricTestRunner.class)
public class SchoolNoticeJobTest {

    /**
     * The recycler is measured and laid out at 720 by 4000 so that its view holders are bound.
     * Without this, findViewHolderForAdapterPosition finds nothing and reading itemView throws.
     */
    static View row0(Activity list) {
        RecyclerView rv = ((TRecyclerView) list.findViewById(R.id.trv)).getRecyclerview();
        rv.measure(0, 0);
        rv.layout(0, 0, 720, 4000);
        return rv.findViewHolderForAdapterPosition(0).itemView;
    }

    /**
     * Returns the resource id that the row's readIMG drawable was created from, read through its
     * Robolectric shadow, so it can be compared with R.mipmap.read or R.mipmap.unread.
     */
    static int readIcon(Activity list) {
        return shadowOf(((ImageView) row0(list).findViewById(R.id.readIMG)).getDrawable()).getCreatedFromResId();
    }

    /**
     * The flag does not act as an ordinary intent flag here; SimpleTrvActivity reads it to choose
     * which list to show.
     */
    static Activity open(Activity from, int flag) {
        Intent intent = new Intent(from, SimpleTrvActivity.class);
        intent.setFlags(flag);
        return AppRun.open(intent);
    }

    @Test
    public void parentOpensASchoolNoticeAndItStaysRead() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ListView children = choose.findViewById(R.id.listView);
        // Clicks position 1 of the child list, passing a freshly built row view as the clicked
        // view.
        children.performItemClick(children.getAdapter().getView(1, null, children), 1, 1); // Zhao Xiaoyu
        // The queued work of choosing the child must run before AppRun.next can find the main
        // screen.
        AppRun.idle();
        Activity main = AppRun.next(choose);
        Activity list = open(main, 7);
        assertEquals("【校级通知】Winter holiday", ((TextView) row0(list).findViewById(R.id.content)).getText().toString());
        assertEquals(R.mipmap.unread, readIcon(list));
        AppRun.click(row0(list));
        Activity detail = AppRun.next(list);
        assertEquals(NewModuleItemDetailActivity.class, detail.getClass());
        assertEquals("The winter holiday starts on 20 January.", ((TextView) detail.findViewById(R.id.content)).getText().toString());
        // A read is stored on the server as a notice_reads row keyed by notice serid and user uid.
        assertNotNull(AppRun.server().store.one("notice_reads", "serid", "5101", "uid", "1003"));
        assertEquals(R.mipmap.read, readIcon(list));
        // A fresh list built from a new load must show the read icon, so the state comes from the
        // server and not only from the tapped row.
        assertEquals(R.mipmap.read, readIcon(open(main, 7)));
    }

    @Test
    public void teacherOpensASystemNoticeAndItStaysRead() {
        Activity choose = AppRun.login("13800000001", "teach1");
        Activity list = open(choose, 22);
        // The bracketed label comes from the notice_system string resource, so the expected text
        // follows whatever that string holds.
        assertEquals("【" + list.getString(R.string.notice_system) + "】New version", ((TextView) row0(list).findViewById(R.id.content)).getText().toString());
        AppRun.click(row0(list));
        assertEquals("消息详情", ((TextView) AppRun.next(list).findViewById(R.id.tv_title)).getText().toString());
        assertNotNull(AppRun.server().store.one("notice_reads", "serid", "5201", "uid", "1001"));
        assertEquals(R.mipmap.read, readIcon(open(choose, 22)));
    }
}
