package com.elterel.hy.wsl.txedu.view.calendar;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * ViewPager of months. Page CURRENT_DAY_INDEX is the current month, page CURRENT_DAY_INDEX + n the
 * month n months later. It is as tall as its month views, and remembers the row (0-5) of the
 * selected day, for collapsing the grid to that week.
 */
public class MonthPager extends ViewPager {

    /**
     * Starting far from 0 leaves room to page about 1000 months back as well as forward.
     */
    public static final int CURRENT_DAY_INDEX = 1000;
    private static final int ROWS = 6;
    private int mSelectedIndex;

    public MonthPager(Context context) {
        super(context);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The pages are added by the first measure, so a pager without pages measures once first.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && getChildCount() > 0) {
            View child = getChildAt(0);
            // The first page stands for all pages. Given no height limit, CalendarView takes 6/7
            // of the width.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The pager is then measured at exactly that height.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The row (0-5) of the selected day.
     */
    public void setSelectedIndex(int row) {
        mSelectedIndex = row;
    }

    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * How far the grid can move up when it collapses to one week: five of its six rows.
     */
    public int getWholeMovableDistance() {
        // Integer division: height 600 gives 100 × 5 = 500, and height 605 also gives 500.
        return getHeight() / ROWS * (ROWS - 1);
    }
}
