package com.elterel.hy.wsl.txedu.utils.recyclerView;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list whose rows all use one layout and the subclass's own holder; setList keeps
 * the list by reference and redraws every row.
 */
public abstract class SimpleListAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Starts empty so getItemCount works before setList; setList must not be given null, since
     * getItemCount reads its size.
     */
    protected List<T> list = new ArrayList<>();
    private final int layoutId;

    protected SimpleListAdapter(int layoutId) {
        this.layoutId = layoutId;
    }

    public void setList(List<T> list) {
        this.list = list;
        // Redraws every row, with no per-item change animations.
        notifyDataSetChanged();
    }

    /**
     * Wraps a freshly inflated row of layoutId in the subclass's holder.
     */
    protected abstract VH createHolder(View itemView);

    protected abstract void bind(VH holder, T item);

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        bind(holder, list.get(position));
    }
}
