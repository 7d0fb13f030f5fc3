/*
 * The constructor reads the list divider drawable from the theme once and fixes the line
 * thickness. getItemOffsets reserves that thickness after each item, and onDraw paints the
 * drawable into that gap for every attached child. Both use mSize, so the line and the gap match.
 */
package com.elterel.hy.wsl.txedu.view.RecycleViewDecoration;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Divider between the rows of a RecyclerView, drawn with the theme's list divider. orientation
 * picks the line's direction: HORIZONTAL draws a horizontal line under each row (for a vertical
 * list), VERTICAL a vertical line after each item (for a horizontal list).
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    private final Drawable mDivider;
    private final int mOrientation;
    private final int mSize;

    public RecycleViewDivider(Context context, int orientation) {
        if (orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL) {
            throw new IllegalArgumentException("Orientation must be HORIZONTAL or VERTICAL");
        }
        mOrientation = orientation;
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // A horizontal line takes its thickness from the drawable's height, a vertical one from
        // its width. A missing drawable or an intrinsic size of -1 or 0 falls back to 1 pixel.
        int size = mDivider == null ? 0 : (orientation == LinearLayoutManager.HORIZONTAL
                ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth());
        mSize = size > 0 ? size : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (mOrientation == LinearLayoutManager.HORIZONTAL) {
            // The gap is added below every item, the last one included.
            outRect.set(0, 0, 0, mSize);
        } else {
            outRect.set(0, 0, mSize, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Without a drawable the 1 pixel gaps are still reserved, but nothing is painted in them.
        if (mDivider == null) return;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (mOrientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts past the child's bottom margin, in the gap getItemOffsets
                // reserved, and spans the parent's width inside its padding.
                int top = child.getBottom() + lp.bottomMargin;
                mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mSize);
            } else {
                // The line starts past the child's right margin and spans the parent's height
                // inside its padding.
                int left = child.getRight() + lp.rightMargin;
                mDivider.setBounds(left, parent.getPaddingTop(), left + mSize, parent.getHeight() - parent.getPaddingBottom());
            }
            mDivider.draw(c);
        }
    }
}
