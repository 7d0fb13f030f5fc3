/*
 * Reserves a gap after each item of a linear RecyclerView and paints the divider drawable into it.
 * getItemOffsets and onDraw both use size(), so the gap and the painted line are always the same
 * thickness. Any orientation other than LinearLayoutManager.VERTICAL is treated as horizontal.
 */
package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider for a linear list. VERTICAL (1) draws a line under each row; HORIZONTAL (0) draws a
 * line right of each item. Without a drawable the theme's list divider is used.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final int mOrientation;

    public DividerItemDecoration(Context context, int orientation) {
        this(context, orientation, themeDivider(context));
    }

    public DividerItemDecoration(Context context, int orientation, int drawableId) {
        this(context, orientation, ContextCompat.getDrawable(context, drawableId));
    }

    public DividerItemDecoration(Context context, int orientation, Drawable divider) {
        mOrientation = orientation;
        mDivider = divider;
    }

    /**
     * Reads the drawable set for android:listDivider in the context's theme; the TypedArray must
     * be recycled once read.
     */
    private static Drawable themeDivider(Context context) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        Drawable divider = a.getDrawable(0);
        a.recycle();
        return divider;
    }

    /** Thickness of the line: the drawable's own size, at least one pixel. */
    private int size() {
        // With no drawable, getItemOffsets reserves no space.
        if (mDivider == null) return 0;
        int s = mOrientation == LinearLayoutManager.VERTICAL ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth();
        // A ColorDrawable reports an intrinsic size of -1, so this lifts it to a 1 px line instead
        // of a negative gap.
        return Math.max(s, 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mDivider == null) return;
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.VERTICAL) {
                // Starts below the child's bottom margin and follows translationY so the line
                // moves with animated rows; e.g. bottom 200, margin 8, no translation, size 1
                // gives bounds 208 to 209.
                int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin + Math.round(child.getTranslationX());
                mDivider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The offset sits on the trailing edge only, matching where onDraw paints.
        if (mOrientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, size());
        } else {
            outRect.set(0, 0, size(), 0);
        }
    }
}
