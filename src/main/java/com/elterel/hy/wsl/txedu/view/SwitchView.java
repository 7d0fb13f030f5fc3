/*
 * Keeps the switch state in one flag. A tap goes through performClick, which flips the flag. Both
 * taps and setOpened redraw, and onDraw reads the flag to place the knob and colour the track.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.elterel.hy.wsl.txedu.R;

/**
 * On/off switch: a rounded track with a round knob, toggled by a tap or by setOpened.
 */
public class SwitchView extends View {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private boolean isOpened;

    public SwitchView(Context context) {
        this(context, null);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Without this, taps would never reach performClick.
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // The state flips before super runs, so click listeners already see the new value.
        setOpened(!isOpened);
        return super.performClick();
    }

    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean opened) {
        isOpened = opened;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // The default size is 52×32 dp, for example 104×64 px at density 2. resolveSize keeps it
        // unless the parent spec fixes or limits the size.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (32 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With the radius at half the height, the track ends are semicircles.
        float w = getWidth(), h = getHeight(), r = h / 2;
        mRect.set(0, 0, w, h);
        mPaint.setColor(isOpened ? ContextCompat.getColor(getContext(), R.color.navigationBar) : Color.LTGRAY);
        canvas.drawRoundRect(mRect, r, r, mPaint);
        mPaint.setColor(Color.WHITE);
        // The knob sits at either end, inset by h/16. For example, h = 64 gives r = 32 and a knob
        // radius of 28.
        canvas.drawCircle(isOpened ? w - r : r, r, r - h / 16, mPaint);
    }
}
