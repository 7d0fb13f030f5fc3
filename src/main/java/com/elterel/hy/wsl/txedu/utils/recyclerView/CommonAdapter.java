package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.List;

/**
 * Adapter for lists whose rows all use one layout; subclasses fill a row in convert. The list
 * is kept by reference, so changes to it show after notifyDataSetChanged.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected final List<T> mDatas;
    private final int mLayoutId;

    public CommonAdapter(List<T> datas, int layoutId) {
        mDatas = datas;
        mLayoutId = layoutId;
    }

    /**
     * Called on every bind with a reused holder, so it must set every view it touches for item t.
     */
    public abstract void convert(ViewHolder holder, T t);

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        convert(holder, mDatas.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is bound and mDatas.get is not reached.
        return mDatas == null ? 0 : mDatas.size();
    }
}
