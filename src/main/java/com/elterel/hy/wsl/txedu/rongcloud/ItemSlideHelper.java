/*
 * Watches a RecyclerView's touches, decides when a horizontal drag begins on a row, then moves
 * that row's scrollX itself and animates it open or closed when the finger lifts.
 * onInterceptTouchEvent picks the row on ACTION_DOWN and claims the gesture on a mostly horizontal
 * move past the touch slop. From then on, onTouchEvent follows the finger. Both methods share
 * mTargetView, which also remembers a row left open from one gesture to the next.
 */
package com.elterel.hy.wsl.txedu.rongcloud;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * 列表行左滑露出操作区（如删除）：横向拖动一行时把整行内容向左滚动，松手后滑过一半则展开、否则收回。
 * 某行展开时，点在它的操作区内的触摸照常交给该行，点在别处只收回该行。可滑动的距离由 Callback 给出，0 为不可滑动。
 */
public class ItemSlideHelper implements RecyclerView.OnItemTouchListener {
    private static final int DURATION = 200;
    private final Callback mCallback;
    /**
     * The distance in pixels a finger may move before the gesture counts as a drag, scaled for the
     * screen's density.
     */
    private final int mTouchSlop;
    /** 正在拖动或已展开的行 */
    private View mTargetView;
    private float mDownX, mDownY, mLastX;
    private boolean mDragging;

    public ItemSlideHelper(Context context, Callback callback) {
        this.mCallback = callback;
        this.mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /**
     * The callback turns the row view into its holder first, because getHorizontalRange takes a
     * holder rather than a view.
     */
    private int range(View view) {
        return mCallback.getHorizontalRange(mCallback.getChildViewHolder(view));
    }

    private boolean isExpanded() {
        // A row counts as open only while it is scrolled left by some amount; scrollX 0 means
        // closed.
        return mTargetView != null && mTargetView.getScrollX() > 0;
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = mLastX = x;
                mDownY = y;
                mDragging = false;
                if (isExpanded()) {
                    // Example: a row whose right edge is at 1080 and that is open by 200 px shows
                    // its actions at x from 880 to 1080. A touch there on the same row passes
                    // through to the row.
                    View pointed = mCallback.findTargetView(x, y);
                    // 点在已展开行的操作区内，交给该行处理
                    if (pointed == mTargetView && x > mTargetView.getRight() - mTargetView.getScrollX()) {
                        return false;
                    }
                    smoothScrollTo(mTargetView, 0);
                    mTargetView = null;
                    // Returning true takes the rest of this gesture. onTouchEvent then returns at
                    // once because mDragging is false, so the tap only closes the row.
                    return true;
                }
                mTargetView = mCallback.findTargetView(x, y);
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mDownX, dy = y - mDownY;
                // A drag starts only if the horizontal move beats both the slop and the vertical
                // move, and the row can slide. For example, with a slop of 16, dx 30 and dy 10
                // start a drag, while dx 30 and dy 40 leave the gesture to the list.
                if (mTargetView != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy) && range(mTargetView) > 0) {
                    mDragging = true;
                    // Resetting mLastX here means the first move in onTouchEvent does not also add
                    // the distance travelled before the slop was passed.
                    mLastX = x;
                    // Stops any parent of the RecyclerView from taking over this horizontal drag.
                    rv.getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        if (!mDragging || mTargetView == null) {
            return;
        }
        int range = range(mTargetView);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left makes mLastX minus x positive, which opens the row further. For
                // example, scrollX 50, mLastX 300 and x 280 give 70, and the next line keeps the
                // result between 0 and range.
                int scrollX = (int) (mTargetView.getScrollX() + mLastX - e.getX());
                mTargetView.scrollTo(Math.max(0, Math.min(range, scrollX)), 0);
                mLastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                // Example with range 200: a release at scrollX 101 opens the row to 200, and one
                // at 100 closes it to 0; range / 2 is integer division.
                boolean open = mTargetView.getScrollX() > range / 2;
                smoothScrollTo(mTargetView, open ? range : 0);
                if (!open) {
                    // An open row stays in mTargetView so the next ACTION_DOWN finds it expanded
                    // and can close it.
                    mTargetView = null;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }

    private static void smoothScrollTo(View view, int scrollX) {
        // Animates the view's scrollX property to the given value over DURATION milliseconds.
        ObjectAnimator.ofInt(view, "scrollX", scrollX).setDuration(DURATION).start();
    }

    public interface Callback {
        /**
         * 该行可向左滑动的距离（像素），0 表示不可滑动。
         */
        int getHorizontalRange(RecyclerView.ViewHolder holder);

        RecyclerView.ViewHolder getChildViewHolder(View childView);

        /**
         * Returns the row at the given list coordinates. If it returns null on ACTION_DOWN,
         * mTargetView stays null and no row is dragged in that gesture.
         */
        View findTargetView(float x, float y);
    }
}
