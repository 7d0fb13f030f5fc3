/*
 * Draws a row of page dots for a ViewPager. setViewPager registers a listener whose onPageSelected
 * calls setCurrentItem, which stores the page and repaints. The dot count is read from the pager's
 * adapter at every measure and draw, so callers must call notifyDataSetChanged after the adapter's
 * count changes to get a new size.
 */
package com.elterel.hy.wsl.txedu.view.vpindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.elterel.hy.wsl.txedu.R;

/**
 * A row of dots, one per page of a ViewPager, with the current page's dot filled.
 */
public class CirclePageIndicator extends View {

    private final Paint mFillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mRadius;
    private ViewPager mViewPager;
    private int mCurrentPage;
    private final ViewPager.SimpleOnPageChangeListener mPageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            setCurrentItem(position);
        }
    };

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The radius is 3 dp converted to pixels; at density 2 it is 6 px, and each dot then
        // occupies a 24 px slot.
        mRadius = 3 * getResources().getDisplayMetrics().density;
        mFillPaint.setColor(ContextCompat.getColor(context, R.color.navigationBar));
        mPagePaint.setColor(Color.LTGRAY);
    }

    public void setViewPager(ViewPager viewPager) {
        // The listener is detached from a previous pager so that pager no longer moves this
        // indicator. viewPager must not be null, because it is used directly.
        if (mViewPager != null) mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager = viewPager;
        mViewPager.addOnPageChangeListener(mPageListener);
        mCurrentPage = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setCurrentItem(int item) {
        mCurrentPage = item;
        invalidate();
    }

    /**
     * Redraws after the pager's page count changed.
     */
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }

    private int count() {
        // Gives 0 when there is no pager or no adapter, so the view measures to its padding alone.
        return mViewPager == null || mViewPager.getAdapter() == null ? 0 : mViewPager.getAdapter().getCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each page takes four radii of width. With 5 pages and a 6 px radius that is 120 px plus
        // the left and right padding.
        int w = (int) (count() * mRadius * 4 + getPaddingLeft() + getPaddingRight());
        int h = (int) (mRadius * 2 + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = count();
        // A pager with zero or one page shows no dots.
        if (count <= 1) return;
        float step = mRadius * 4;
        // The row is centred. For width 200, step 24 and 5 pages, the first centre is (200 - 120)
        // / 2 + 12 = 52, and the dots fall at 52, 76, 100, 124 and 148.
        float x = (getWidth() - step * count) / 2 + step / 2;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(x + i * step, y, mRadius, i == mCurrentPage ? mFillPaint : mPagePaint);
        }
    }
}
