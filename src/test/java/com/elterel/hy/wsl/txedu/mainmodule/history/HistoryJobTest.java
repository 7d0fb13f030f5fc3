/*
 * Walks past terms: the class list shows a user's earlier classes, and picking one opens a grid of
 * archive kinds whose lists kind() reads. A teacher sees two terms and the records of the spring
 * one, while a parent who chose a child sees only that child's term.
 */
package com.elterel.hy.wsl.txedu.mainmodule.history;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.ListView;

import com.elterel.hy.wsl.txedu.AppRun;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.main.ChooseChildJobTest;
import com.elterel.hy.wsl.txedu.bean.ClassWorkBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.mainmodule.classhonor.THonorBean;
import com.elterel.hy.wsl.txedu.view.SimpleRecycleView;
import com.elterel.hy.wsl.txedu.view.TRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** A past term's class, then its notices, class work, honour and class circle. */
@RunWith(RobolectricTestRunner.class)
public class HistoryJobTest {

    /** Opens the archive kind at the grid position (0 notices, 1 work, 2 honour, 3 circle). */
    private static <T> List<T> kind(HistoryTypeActivity types, int position) {
        // The position is passed as the item id too; idling lets the click start the next
        // activity.
        AdapterView<?> grid = (AdapterView<?>) types.findViewById(R.id.gridview);
        grid.performItemClick(null, position, position);
        AppRun.idle();
        // The circle screen uses a SimpleRecycleView under lst, and the other kinds use a
        // TRecyclerView under trv. T is only what the caller assigns, so a wrong type fails at the
        // first element access, not here.
        if (position == 3) {
            return ((SimpleRecycleView<T>) AppRun.next(types).findViewById(R.id.lst)).getDatas();
        }
        return ((TRecyclerView<T>) AppRun.next(types).findViewById(R.id.trv)).getDatas();
    }

    @Test
    public void teacherOpensAPastTermsClassAndItsRecords() {
        AppRun.login("13800000001", "teach1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HistoryClassActivity.class);
        HistoryClassActivity classes = (HistoryClassActivity) AppRun.open(intent);
        ListView list = (ListView) classes.findViewById(R.id.lst);
        assertEquals(2, list.getAdapter().getCount());
        // The past classes are plain text items, with the autumn term first.
        assertEquals("Class 1-2  2025-2026 Autumn term", list.getAdapter().getItem(0));
        assertEquals("Class 1-1  2025-2026 Spring term", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        HistoryTypeActivity types = (HistoryTypeActivity) AppRun.next(classes);
        // kind is called four times on the same type screen, each call opening a fresh archive
        // activity from it.
        List<TNoticeBean> notices = kind(types, 0);
        assertEquals(2, notices.size());
        assertEquals("Spring outing to the park", notices.get(0).title);
        assertEquals("Sports day on Friday", notices.get(1).title);
        List<ClassWorkBean> work = kind(types, 1);
        assertEquals("Paper kites we made", work.get(0).getTitle());
        List<THonorBean> honours = kind(types, 2);
        assertEquals("Tidiest classroom in May", honours.get(0).Honor);
        List<AllClassCircleInfo> circle = kind(types, 3);
        assertEquals("Our garden beans sprouted", circle.get(0).getTitle());
    }

    @Test
    public void parentSeesTheTermsOfTheChosenChildOnly() {
        Activity choose = AppRun.login("13800000003", "parent3");
        ChooseChildJobTest.tap(ChooseChildJobTest.chooseList(choose), 1);
        AppRun.next(choose);
        HistoryClassActivity classes = (HistoryClassActivity) AppRun.open(
                new Intent(RuntimeEnvironment.getApplication(), HistoryClassActivity.class));
        ListView list = (ListView) classes.findViewById(R.id.lst);
        // Only the chosen child's term is listed, not the teacher's other class.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Class 1-1  2025-2026 Spring term", list.getAdapter().getItem(0));
    }
}
