/*
 * Draws dividers only between consecutive members that share a first letter, reading the same list
 * the adapter shows. hasDivider decides for each adapter position, and getItemOffsets and onDraw
 * both ask it, so the reserved gap and the painted line stay in step.
 */
package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.elterel.hy.wsl.txedu.mainmodule.addRess.ChildrenInfo;

import java.util.List;

/**
 * Divider for the letter-sorted member list: a line under each member except the last of a
 * letter group (where the next letter's title follows) and the last row.
 */
public class MemberDividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable mDivider;
    private final List<ChildrenInfo> mDatas;

    public MemberDividerItemDecoration(Context context, List<ChildrenInfo> datas) {
        TypedArray a = context.obtainStyledAttributes(new int[]{android.R.attr.listDivider});
        mDivider = a.getDrawable(0);
        a.recycle();
        // The list is kept by reference and its size is read on every call, so it has to be the
        // list the adapter currently shows.
        mDatas = datas;
    }

    private boolean hasDivider(int position) {
        // NO_POSITION (-1) for a row being removed and the last index both get no line; without a
        // theme divider no row gets one.
        if (mDivider == null || position < 0 || position >= mDatas.size() - 1) return false;
        // E.g. letters A, A, B: position 0 gets a line, position 1 does not because B's title
        // follows. TextUtils.equals also counts two null letters as equal.
        return TextUtils.equals(mDatas.get(position).getFirstLetter(), mDatas.get(position + 1).getFirstLetter());
    }

    private int size() {
        // Only reached after hasDivider returned true, which ensures mDivider is non-null.
        return Math.max(mDivider.getIntrinsicHeight(), 1);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent.getChildAdapterPosition(child))) continue;
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            mDivider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size());
            mDivider.draw(c);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(parent.getChildAdapterPosition(view)) ? size() : 0);
    }
}
