/*
 * Shows each AttenStudentBean as a row with photo, name and dormitory return counts, and passes
 * taps on to an optional click listener. The listener can be set before or after the adapter is
 * attached, because it is read at the moment of the click.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The students of the class with their dormitory counts (归寝 / 未归寝); a tap reports the
 * position to the listener.
 */
public class RecyclerStudentAdapter extends RecyclerView.Adapter<RecyclerStudentAdapter.ViewHolder> {
    List<AttenStudentBean> data;
    Context mContext;
    private RecyclerItemClickManager.OnItemClickListener listener;

    public RecyclerStudentAdapter(List<AttenStudentBean> data, Context context) {
        this.data = data;
        mContext = context;
    }

    public void setListener(RecyclerItemClickManager.OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // Set once per holder at creation. The position is read when the tap happens, so recycled
        // or moved rows report their current index, and a tap during removal (NO_POSITION) is
        // dropped.
        view.setOnClickListener(v -> {
            if (listener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        AttenStudentBean sb = data.get(position);
        // Glide loads the photo into the row and falls back to the touxiangm image when the load
        // fails.
        Glide.with(mContext).load(sb.getStuPhoto()).error(R.mipmap.touxiangm).into(holder.userTx);
        holder.tv_name.setText(sb.getStuName());
        // Example: guiqin 3 and weiguiqin 1 give the text 归寝3次  未归寝1次.
        holder.tv_zhuangtai.setText("归寝" + sb.getGuiqin() + "次  未归寝" + sb.getWeiguiqin() + "次");
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView userTx;
        TextView tv_name;
        TextView tv_zhuangtai;

        ViewHolder(View itemView) {
            super(itemView);
            userTx = (ImageView) itemView.findViewById(R.id.userTX);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_zhuangtai = (TextView) itemView.findViewById(R.id.tv_zhuangtai);
        }
    }
}
