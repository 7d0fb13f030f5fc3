/*
 * Drives a real TRecyclerView inside a Robolectric activity with a Row bean that returns three
 * rows for page 1 and one row for any later page, and records each page number asked for. With a
 * page size of 3, page 1 is full and page 2 is short, so the test expects exactly two requests and
 * four rows in all.
 */
package com.elterel.hy.wsl.txedu.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import rx.Observable;

/** The list most screens use: it pages through its holder's bean until a page comes back short. */
@RunWith(RobolectricTestRunner.class)
public class TRecyclerViewTest {

    /**
     * Static because Row has no link back to the test instance; it is cleared at the start of the
     * test so that an earlier run leaves nothing in it.
     */
    static final List<Integer> asked = new ArrayList<>();

    public static class Row extends BaseEntity.ListBean {
        @Override
        public Observable getPageAt(int page) {
            asked.add(page);
            List<Row> rows = new ArrayList<>();
            // Page 1 gives 3 rows, equal to the page size set below, and every later page gives 1,
            // which is fewer.
            for (int i = 0; i < (page == 1 ? 3 : 1); i++) rows.add(new Row());
            return Observable.just(rows);
        }
    }

    public static class RowHolder extends BaseViewHolder<Row> {
        public RowHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBindViewHolder(View holder, Row data) {
        }

        @Override
        public int getType() {
            return R.layout.listview_item_text;
        }
    }

    @Test
    public void pagesUntilAShortPage() {
        asked.clear();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        TRecyclerView<Row> list = new TRecyclerView<>(activity);
        activity.setContentView(list, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setPageNum(3);
        list.setView(RowHolder.class).fetch();
        // Runs the tasks queued on the main looper in five rounds, so work posted while page 1 is
        // being handled can itself run before the checks.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idle();

        assertEquals(Arrays.asList(1, 2), asked);
        assertEquals(4, list.getDatas().size());
        controller.destroy();
    }
}
