/*
 * Scrolling is driven by one Runnable, mNext, which turns one page and then posts itself again
 * after mInterval, so it keeps going until its callbacks are removed. mStarted records whether
 * scrolling is wanted. Touch handling and re-attaching check mStarted before posting again.
 * Detaching removes the pending run but leaves mStarted set.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * ViewPager that turns to the next page by itself every few seconds while started, wrapping to
 * the first page after the last; a touch pauses it until the finger is lifted.
 */
public class AutoViewPager extends ViewPager {

    private long mInterval = 4000;
    private boolean mStarted;
    private final Runnable mNext = new Runnable() {
        @Override
        public void run() {
            // With one page or none there is nothing to turn to, but the runnable still posts
            // itself again below, so scrolling picks up once more pages arrive.
            if (getAdapter() != null && getAdapter().getCount() > 1) {
                int next = getCurrentItem() + 1;
                // Only a forward step is animated; the jump back to the first page is instant.
                // With 3 pages on page 2, next is 3, not below 3, so page 0 is set without smooth
                // scrolling.
                setCurrentItem(next >= getAdapter().getCount() ? 0 : next, next < getAdapter().getCount());
            }
            postDelayed(this, mInterval);
        }
    };

    public AutoViewPager(Context context) {
        super(context);
    }

    public AutoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A run already posted keeps its old delay; the new interval applies from the next posting.
     */
    public void setInterval(long intervalMillis) {
        mInterval = intervalMillis;
    }

    public void startAutoScroll() {
        mStarted = true;
        // Removing first leaves exactly one pending run, so calling this twice does not double the
        // speed.
        removeCallbacks(mNext);
        postDelayed(mNext, mInterval);
    }

    public void stopAutoScroll() {
        mStarted = false;
        removeCallbacks(mNext);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (mStarted) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                removeCallbacks(mNext);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                removeCallbacks(mNext);
                // After the finger lifts, the next turn waits a full interval.
                postDelayed(mNext, mInterval);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching removed the pending run but left mStarted true, so attaching again resumes
        // scrolling.
        if (mStarted) startAutoScroll();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mNext);
        super.onDetachedFromWindow();
    }
}
