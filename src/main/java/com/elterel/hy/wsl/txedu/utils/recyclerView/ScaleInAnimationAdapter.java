/*
 * Delegates creation, binding, counts, view types, ids and recycling to the wrapped adapter, then
 * scales the bound row's item view from FROM to full size. mLastPosition holds the position most
 * recently animated. Observers registered here are also registered on the wrapped adapter, so its
 * notify calls reach the RecyclerView directly.
 */
package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

/**
 * Wraps an adapter and lets its rows grow in from half size as they are bound. The wrapped
 * adapter keeps the data; its change notifications reach the RecyclerView through this one.
 */
public class ScaleInAnimationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final float FROM = 0.5f;
    private final RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private int mDuration = 300;
    private Interpolator mInterpolator = new LinearInterpolator();
    private boolean mFirstOnly = true;
    /**
     * Starts at -1 so position 0 counts as new on the first bind.
     */
    private int mLastPosition = -1;

    public ScaleInAnimationAdapter(RecyclerView.Adapter<RecyclerView.ViewHolder> adapter) {
        mAdapter = adapter;
    }

    /** When set, a row animates only the first time its position is shown. */
    public void setFirstOnly(boolean firstOnly) {
        mFirstOnly = firstOnly;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return mAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        mAdapter.onBindViewHolder(holder, position);
        View view = holder.itemView;
        // E.g. with firstOnly, rows 0 to 5 animate when first shown; after scrolling to 20 and
        // back, row 5 fails 5 > 20 and is only reset.
        if (!mFirstOnly || position > mLastPosition) {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(ObjectAnimator.ofFloat(view, "scaleX", FROM, 1f),
                    ObjectAnimator.ofFloat(view, "scaleY", FROM, 1f));
            set.setDuration(mDuration);
            set.setInterpolator(mInterpolator);
            set.start();
            mLastPosition = position;
        } else {
            // A reused view may still be at a scale left from an earlier animation, so it is set
            // back to full size.
            view.setScaleX(1f);
            view.setScaleY(1f);
        }
    }

    @Override
    public int getItemCount() {
        return mAdapter.getItemCount();
    }

    @Override
    public int getItemViewType(int position) {
        return mAdapter.getItemViewType(position);
    }

    @Override
    public long getItemId(int position) {
        return mAdapter.getItemId(position);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        mAdapter.onViewRecycled(holder);
        super.onViewRecycled(holder);
    }

    @Override
    public void registerAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        // Mirrored in unregister, so the RecyclerView stops hearing the wrapped adapter when it
        // detaches.
        super.registerAdapterDataObserver(observer);
        mAdapter.registerAdapterDataObserver(observer);
    }

    @Override
    public void unregisterAdapterDataObserver(RecyclerView.AdapterDataObserver observer) {
        super.unregisterAdapterDataObserver(observer);
        mAdapter.unregisterAdapterDataObserver(observer);
    }
}
