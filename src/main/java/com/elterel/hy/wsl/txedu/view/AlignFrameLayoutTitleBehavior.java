/*
 * Makes a Toolbar inside a CoordinatorLayout follow the flt_title frame found in the AppBarLayout
 * it depends on. Each dependency change moves the Toolbar by the frame's vertical movement since
 * the previous call, clamped so its top stays between 0 and the frame's first recorded top.
 * onLayoutChild reapplies the stored top after each layout pass.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.elterel.hy.wsl.txedu.R;
import com.socks.library.KLog;

public class AlignFrameLayoutTitleBehavior extends CoordinatorLayout.Behavior<Toolbar> {

    private int dependentViewTop = -1;
    private int mInitTop = -1;

    private int mTop;

    public AlignFrameLayoutTitleBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, Toolbar child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, Toolbar child, View dependency) {
        FrameLayout flt = (FrameLayout) dependency.findViewById(R.id.flt_title);
        //一开始dependentViewTop为-1  不走此方法
        if (dependentViewTop != -1) {
            int dy = flt.getTop() - dependentViewTop;
            int top = child.getTop();
            // 将偏移限制在 [-top, mInitTop - top] 之间
            if (dy > (mInitTop - top)) {
                dy = (mInitTop - top);
            }
            if (dy <= -top) {
                dy = -top;
            }
            KLog.e("dy    " + dy);
            child.offsetTopAndBottom(dy);
        }
        mTop = child.getTop();

        if (mInitTop == -1) {
            mInitTop = flt.getTop();
            mTop = mInitTop;
        }

        dependentViewTop = flt.getTop();

        return true;
    }


    @Override
    public boolean onLayoutChild(CoordinatorLayout parent, Toolbar child, int layoutDirection) {
        parent.onLayoutChild(child, layoutDirection);//默认定位
        // Re-adds the tracked offset, because the default layout places the child without it.
        child.offsetTopAndBottom(mTop);
        KLog.e("onLayoutChild    " + mTop);
        return true;
    }


}
