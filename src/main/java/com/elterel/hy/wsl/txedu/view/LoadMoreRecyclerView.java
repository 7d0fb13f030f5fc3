package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView that asks its listener for the next page when scrolled to the last item, once per
 * load: setCanLoadMore or notifyLoadMoreFinish ends a load and says whether more may come.
 */
public class LoadMoreRecyclerView extends RecyclerView {

    private LoadMoreListener mLoadMoreListener;
    /**
     * This starts false: no page is asked for until setCanLoadMore(true).
     */
    private boolean mCanLoadMore;
    private boolean mLoading;

    public LoadMoreRecyclerView(Context context) {
        super(context);
    }

    public LoadMoreRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public interface LoadMoreListener {
        void onLoadMore();
    }

    public void setLoadMoreListener(LoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        mCanLoadMore = canLoadMore;
        // Clearing mLoading here is what ends a load and allows the next request.
        mLoading = false;
    }

    /**
     * Ends the running load; hasMore tells whether a further page may be asked for.
     */
    public void notifyLoadMoreFinish(boolean hasMore) {
        setCanLoadMore(hasMore);
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Only downward scrolls count. A list too short to scroll never asks for more.
        if (dy <= 0 || !mCanLoadMore || mLoading || mLoadMoreListener == null || getAdapter() == null) {
            return;
        }
        LayoutManager lm = getLayoutManager();
        // Only LinearLayoutManager and its subclasses are checked; other layout managers never
        // trigger a load.
        if (lm instanceof LinearLayoutManager
                && ((LinearLayoutManager) lm).findLastVisibleItemPosition() >= getAdapter().getItemCount() - 1) {
            // Set before the call so further scrolls during the load do not ask again.
            mLoading = true;
            mLoadMoreListener.onLoadMore();
        }
    }
}
