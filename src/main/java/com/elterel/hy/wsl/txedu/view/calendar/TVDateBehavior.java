/*
 * Moves a TextView in a CoordinatorLayout by the same distance a RecyclerView sibling moves. Its
 * top is clamped between one sixth of the first child's height and that full height.
 * onDependentViewChanged applies and records the offset, and onLayoutChild reapplies the recorded
 * top after each layout pass.
 */
package com.elterel.hy.wsl.txedu.view.calendar;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 日历标题behavior
 */

public class TVDateBehavior extends CoordinatorLayout.Behavior<TextView> {

    /**
     * -1 means no dependency position has been seen yet, so the first change only records
     * positions and moves nothing.
     */
    private int dependentViewTop = -1;
    private int initMothHeight = 0;
    private int mTop;

    public TVDateBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency) {
        MonthPager monthPager = getMonthPager(parent);
        if (dependentViewTop != -1) {
            int dy = dependency.getTop() - dependentViewTop;
            int top = child.getTop();
            // Example: first child height 600, child top 300; a dependency drop of 400 is cut to
            // 300 (top 600), and a rise of 250 is cut to -200 (top 100).
            if (dy > monthPager.getHeight() - top) {
                dy = monthPager.getHeight() - top;
            }
            if (dy < monthPager.getHeight() / 6 - top) {
                dy = monthPager.getHeight() / 6 - top;
            }
            child.offsetTopAndBottom(dy);
        }
        mTop = child.getTop();

        dependentViewTop = dependency.getTop();
        return true;
    }

    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, TextView child, int layoutDirection) {
        parent.onLayoutChild(child,layoutDirection);
        child.offsetTopAndBottom(mTop);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency) {
        return dependency instanceof RecyclerView;
    }

    private MonthPager getMonthPager(CoordinatorLayout coordinatorLayout) {
        MonthPager monthPager = (MonthPager) coordinatorLayout.getChildAt(0);
        return monthPager;
    }
}
