/*
 * Draws a column of index letters and maps a touch to the letter under the finger. It shows that
 * letter in an optional hint view and scrolls the member list to the first member with that first
 * letter. setNeedRealIndex has to be called before setmSourceDatas, the only place the letters are
 * rebuilt from the members.
 */
package com.elterel.hy.wsl.txedu.mainmodule.addRess;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 通讯录右侧的字母索引条: letters from top to bottom; touching one shows it in the hint view and
 * scrolls the list to the first member under that letter. With a real index only the letters that
 * the members' first letters use are shown, else A-Z and #.
 */
public class IndexBar extends View {
    private static final String[] INDEX_STRING = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Starts as the 27 fixed entries and is replaced only when real-index data arrives.
     */
    private List<String> mIndexDatas = new ArrayList<>(Arrays.asList(INDEX_STRING));
    private boolean isNeedRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    private List<ChildrenInfo> mSourceDatas = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IndexBar(Context context) {
        this(context, null);
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, getResources().getDisplayMetrics()));
        mPaint.setColor(Color.parseColor("#FF666666"));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView view) {
        mPressedShowTextView = view;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        isNeedRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * The members must already be sorted by first letter, as the index keeps their order.
     */
    public IndexBar setmSourceDatas(List<ChildrenInfo> sourceDatas) {
        mSourceDatas = sourceDatas;
        if (isNeedRealIndex) {
            mIndexDatas = new ArrayList<>();
            for (ChildrenInfo data : sourceDatas) {
                // Empty first letters and repeats are skipped, so first letters A, A, C give the
                // index A, C. An empty member list gives an empty index, which draws nothing and
                // ignores touches.
                if (!TextUtils.isEmpty(data.getFirstLetter()) && !mIndexDatas.contains(data.getFirstLetter())) {
                    mIndexDatas.add(data.getFirstLetter());
                }
            }
        }
        requestLayout();
        invalidate();
        return this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (mPaint.measureText("W") * 2) + getPaddingLeft() + getPaddingRight();
        // Unless the height is given, each letter takes one and a half lines.
        int height = (int) (mIndexDatas.size() * mPaint.getFontSpacing() * 1.5f) + getPaddingTop() + getPaddingBottom();
        // For 27 letters and a font spacing of 20px, the preferred height is 27 × 20 × 1.5 = 810px
        // plus padding; an exact spec overrides it.
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float gapHeight() {
        // The slot height is the content height over the letter count, e.g. 540px over 27 letters
        // gives 20px. No letters gives 0, which avoids dividing by zero.
        return mIndexDatas.isEmpty() ? 0 : (float) (getHeight() - getPaddingTop() - getPaddingBottom()) / mIndexDatas.size();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float gap = gapHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Each letter is centred in its own slot of the bar's height.
        float offset = gap / 2 - (fm.ascent + fm.descent) / 2;
        // With gap 20, ascent -12 and descent 3, offset is 10 + 4.5 = 14.5, so letter i's baseline
        // sits 14.5px below the top of its slot.
        for (int i = 0; i < mIndexDatas.size(); i++) {
            canvas.drawText(mIndexDatas.get(i), getWidth() / 2f, getPaddingTop() + gap * i + offset, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#39000000"));
                float gap = gapHeight();
                if (gap <= 0) return true;
                // At y = 95 with 20px slots and no top padding, the index is 4, which is "E" in
                // the default list. A touch above or below the bar is clamped to the first or last
                // letter.
                int index = (int) ((event.getY() - getPaddingTop()) / gap);
                index = Math.max(0, Math.min(mIndexDatas.size() - 1, index));
                String letter = mIndexDatas.get(index);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.VISIBLE);
                    mPressedShowTextView.setText(letter);
                }
                scrollTo(letter);
                return true;
            default:
                // Up, cancel and every other action clear the background and hide the hint.
                // Returning true in all branches keeps the bar receiving the rest of the gesture.
                setBackgroundColor(Color.TRANSPARENT);
                if (mPressedShowTextView != null) {
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
        }
    }

    private void scrollTo(String letter) {
        if (mLayoutManager == null) return;
        for (int i = 0; i < mSourceDatas.size(); i++) {
            // Only the first match counts. A letter that no member has, possible with the default
            // index, scrolls nothing.
            if (letter.equals(mSourceDatas.get(i).getFirstLetter())) {
                mLayoutManager.scrollToPositionWithOffset(i, 0);
                return;
            }
        }
    }
}
