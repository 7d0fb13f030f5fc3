/*
 * Shows AttenDanceBean records as rows from rev_item_nomer with a round photo, name and time but
 * no type icon, so the records' type code is never read here. The ViewHolder binds its three views
 * through ButterKnife when onCreateViewHolder builds it. onBindViewHolder then copies the record
 * at the given position into those views.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 考勤记录适配器(不带考勤类型图标)
 */

public class RecyclerAdapterNomer extends RecyclerView.Adapter<RecyclerAdapterNomer.ViewHolder>  {
    List<AttenDanceBean> data;
    Context mContext;


    public RecyclerAdapterNomer(List<AttenDanceBean> data, Context context) {
        this.data=data;
        this.mContext=context;
    }

    @Override
    public RecyclerAdapterNomer.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row layout must hold userTX, name and item_tv_time, or the binding throws when the
        // holder is built.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_item_nomer,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAdapterNomer.ViewHolder holder, final int position) {
        AttenDanceBean ad=data.get(position);
        holder.tv_name.setText(ad.getStuName());
        holder.tv_time.setText(ad.getAddtime());
        // Glide shows the touxiangm image when the photo string fails to load.
        Glide.with(mContext)
                .load(ad.getStuPhoto())
                .error(R.mipmap.touxiangm)
                .into(holder.usertx);
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no rows.
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.userTX)CircleImageView usertx;
        @BindView(R.id.name)TextView tv_name;
        @BindView(R.id.item_tv_time)TextView tv_time;
        public ViewHolder(View itemView) {
            super(itemView);
            // 引用Views
            ButterKnife.bind(this, itemView);
        }
    }
}
