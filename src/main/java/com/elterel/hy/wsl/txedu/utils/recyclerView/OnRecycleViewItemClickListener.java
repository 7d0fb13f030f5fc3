/*
 * Detects single taps on a RecyclerView. Every intercepted touch event is fed to a gesture
 * detector, and on tap-up the child under the finger is found and its holder is passed to the
 * subclass's OnItemClickListener.
 */
package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * Reports a tap on a row of the RecyclerView with that row's holder. Touches still reach the
 * rows' own views.
 */
public abstract class OnRecycleViewItemClickListener implements RecyclerView.OnItemTouchListener {
    private final GestureDetectorCompat mGestureDetector;

    public OnRecycleViewItemClickListener(final RecyclerView recyclerView) {
        mGestureDetector = new GestureDetectorCompat(recyclerView.getContext(),
                new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapUp(MotionEvent e) {
                        // A tap on padding or between rows finds no child and reports nothing.
                        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                        if (child != null) {
                            OnItemClickListener(recyclerView.getChildViewHolder(child));
                        }
                        return true;
                    }
                });
    }

    public abstract void OnItemClickListener(RecyclerView.ViewHolder viewHolder);

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        // The detector only watches the stream, so it sees the down and up of a tap before the
        // children handle them.
        mGestureDetector.onTouchEvent(e);
        // Returning false leaves scrolling and the children's own clicks working.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
