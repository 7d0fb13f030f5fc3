package com.elterel.hy.wsl.txedu.main;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.elterel.hy.wsl.txedu.view.calendar.CalendarView;
import com.elterel.hy.wsl.txedu.view.calendar.MonthPager;

/**
 * Pages months with a few recycled views: page p shows the view p modulo their count, and a
 * CalendarView there shows the month p - MonthPager.CURRENT_DAY_INDEX away from this one.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {
    private V[] views;

    public CalendarViewAdapter(V[] views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        // The current month sits at page CURRENT_DAY_INDEX, so there are as many pages before it
        // as after it.
        return MonthPager.CURRENT_DAY_INDEX * 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Pages share views round-robin: with 3 views, pages 4 and 7 both use views[1].
        V view = views[position % views.length];
        // A view still attached for an earlier page is detached first, since addView rejects a
        // view that already has a parent.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof CalendarView) {
            ((CalendarView) view).setMonthOffset(position - MonthPager.CURRENT_DAY_INDEX);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The views are reused for later pages; instantiateItem moves them.
    }

    public V[] getAllItems() {
        return views;
    }
}
