/*
 * Adds letter title bars to a member RecyclerView. getItemOffsets reserves title height above each
 * item that starts a letter, onDraw paints titles into those gaps, and onDrawOver paints the first
 * visible item's title over the top. All three index the same list, which must match the adapter's
 * positions.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import java.util.List;

/**
 * Letter titles for the sorted member list: a title bar above the first member of each letter,
 * and the current letter's title held at the top while its members scroll by; the next title
 * pushes it out.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {
    private final List<ChildrenInfo> mDatas;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mTitleHeight;
    private final int mPaddingLeft;

    public TitleItemDecoration(Context context, List<ChildrenInfo> datas) {
        mDatas = datas;
        // 30dp and 16dp are converted to pixels once here; at density 3 the title bar is 90px
        // high.
        mTitleHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        mPaddingLeft = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, context.getResources().getDisplayMetrics());
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, context.getResources().getDisplayMetrics()));
    }

    private String letterAt(int position) {
        // Out-of-range positions, such as -1 when nothing is visible, give null instead of
        // throwing.
        return position >= 0 && position < mDatas.size() ? mDatas.get(position).getFirstLetter() : null;
    }

    private boolean hasTitle(int position) {
        // For letters A, A, B the titles go to positions 0 and 2. Position 0 always counts, but
        // callers still require a non-null letter.
        return position == 0 || (letterAt(position) != null && !TextUtils.equals(letterAt(position), letterAt(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
        // This uses the same condition as onDraw; if the two differed, titles would be drawn over
        // items or gaps would be left empty.
        outRect.set(0, letterAt(position) != null && hasTitle(position) ? mTitleHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            int position = params.getViewLayoutPosition();
            if (letterAt(position) != null && hasTitle(position)) {
                // The title fills the reserved space just above the child and its top margin.
                int bottom = child.getTop() - params.topMargin;
                drawTitle(c, parent, bottom - mTitleHeight, letterAt(position));
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // findFirstVisibleItemPosition needs a LinearLayoutManager, so with other managers no
        // title is held at the top.
        if (!(parent.getLayoutManager() instanceof LinearLayoutManager)) return;
        int position = ((LinearLayoutManager) parent.getLayoutManager()).findFirstVisibleItemPosition();
        String letter = letterAt(position);
        RecyclerView.ViewHolder holder = parent.findViewHolderForLayoutPosition(position);
        if (letter == null || holder == null) return;
        int top = parent.getPaddingTop();
        View child = holder.itemView;
        // The last member of a letter pulls the held title up with it as the next title arrives.
        if (!TextUtils.equals(letter, letterAt(position + 1)) && child.getBottom() < top + mTitleHeight) {
            // With a 90px title, top padding 0 and the last A member's bottom at 60px, top becomes
            // -30. So 30px of the A title has slid off as the B title meets it.
            top = child.getBottom() - mTitleHeight;
        }
        drawTitle(c, parent, top, letter);
    }

    private void drawTitle(Canvas c, RecyclerView parent, int top, String letter) {
        // The shared paint is recoloured for the bar, then for the text.
        mPaint.setColor(Color.parseColor("#FFEEEEEE"));
        c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + mTitleHeight, mPaint);
        mPaint.setColor(Color.parseColor("#FF999999"));
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        c.drawText(letter, parent.getPaddingLeft() + mPaddingLeft, top + mTitleHeight / 2f - (fm.ascent + fm.descent) / 2, mPaint);
    }
}
