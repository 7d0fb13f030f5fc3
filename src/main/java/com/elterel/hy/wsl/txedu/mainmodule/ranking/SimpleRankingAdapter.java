/*
 * Feeds a list of RankingBin into a RecyclerView: each row is inflated from item_simple_ranking,
 * wrapped in a RankingViewHolder, and filled by that holder's own onBindViewHolder.
 */
package com.elterel.hy.wsl.txedu.mainmodule.ranking;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.RankingBin;

import java.util.List;

/**
 * A plain ranking list whose rows are RankingViewHolder; a null list shows no rows.
 */
public class SimpleRankingAdapter extends RecyclerView.Adapter<RankingViewHolder> {
    private List<RankingBin> datas;

    public SimpleRankingAdapter(List<RankingBin> datas) {
        this.datas = datas;
    }

    @Override
    public RankingViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but attachToRoot false gives the row the parent's layout
        // params while leaving the RecyclerView to add it.
        return new RankingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_simple_ranking, parent, false));
    }

    @Override
    public void onBindViewHolder(RankingViewHolder holder, int position) {
        holder.onBindViewHolder(holder.itemView, datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas == null ? 0 : datas.size();
    }
}
