/*
 * Binds a list of swipe records to rows that reuse the item_studetail layout with its header part
 * hidden. The constructor keeps the list reference it is given, so later changes to that list
 * appear after the adapter is notified.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

import java.util.List;

/**
 * One student's card swipes as plain rows (no date headers): the swipe time and whether it was
 * into (io 0) or out of (io 1) school.
 */
public class RecyclerStudentItemGoAdapter extends RecyclerView.Adapter<RecyclerStudentItemGoAdapter.ViewHolder> {
    List<StuDetailBean> data;

    public RecyclerStudentItemGoAdapter(List<StuDetailBean> data) {
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studetail, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        StuDetailBean st = data.get(position);
        // Only io 0 reads as going into school; io 1 and any other value show 出校.
        holder.tv_school.setText(st.getIo() == 0 ? "进校" : "出校");
        holder.tv_time_detail.setText(st.getAddtime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView tv_school;
        TextView tv_time_detail;

        ViewHolder(View itemView) {
            super(itemView);
            // The header is hidden once per holder at creation, so recycled rows never show it.
            itemView.findViewById(R.id.layout_head).setVisibility(View.GONE);
            tv_school = (TextView) itemView.findViewById(R.id.tv_school);
            tv_time_detail = (TextView) itemView.findViewById(R.id.tv_time_detail);
        }
    }
}
