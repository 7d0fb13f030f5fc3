/*
 * onDraw paints the circle before the superclass draws the text, so the text lies on top of it;
 * setBackgroundColor only recolours the circle's paint. onMeasure widens the smaller side so the
 * circle can fill the view.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Text in a filled circle, for short badges; setBackgroundColor sets the circle's colour.
 */
public class CircleTextView extends TextView {

    private final Paint mCirclePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleTextView(Context context) {
        this(context, null);
    }

    public CircleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCirclePaint.setColor(Color.GRAY);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
    }

    @Override
    public void setBackgroundColor(int color) {
        mCirclePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A circle needs a square: the larger side is used for both.
        int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
        // resolveSize can still cut the side under an EXACTLY or AT_MOST spec: a 40x20 measure
        // gives side 40, but an AT_MOST 30 width yields 30x40, a non-square view.
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Half the shorter side keeps the circle inside the view even when it is not square.
        float r = Math.min(getWidth(), getHeight()) / 2f;
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, r, mCirclePaint);
        super.onDraw(canvas);
    }
}
