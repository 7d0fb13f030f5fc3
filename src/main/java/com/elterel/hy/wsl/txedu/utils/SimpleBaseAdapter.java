package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Adapter for a ListView or GridView whose rows all use one layout: a row is inflated once, then
 * reused, and bindView fills it with its item. The list is kept by reference.
 */
public abstract class SimpleBaseAdapter<T> extends BaseAdapter {
    protected final Context context;
    /**
     * Kept by reference: callers change the list and then call notifyDataSetChanged. Subclasses
     * may replace it.
     */
    protected List<T> datas;
    private final int layoutId;

    protected SimpleBaseAdapter(Context context, List<T> datas, int layoutId) {
        this.context = context;
        this.datas = datas;
        this.layoutId = layoutId;
    }

    protected abstract void bindView(View view, T item);

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not stay with items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Passing parent with attachToRoot false lets the layout's XML params apply without
            // adding the row to the parent.
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // Reused rows keep the previous item's values, so bindView must set every field it shows.
        bindView(convertView, datas.get(position));
        return convertView;
    }
}
