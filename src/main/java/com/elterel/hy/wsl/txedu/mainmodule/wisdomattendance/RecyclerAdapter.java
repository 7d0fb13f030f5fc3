/*
 * Shows a list of AttenDanceBean records as rows with a round photo, name, time and a type icon.
 * onCreateViewHolder inflates rev_item_late, and the ViewHolder binds its views through
 * ButterKnife. onBindViewHolder then fills those views from the record at the given position. The
 * list is kept by reference, so a caller that changes it must notify the adapter before
 * RecyclerView next asks for the count or a row.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 考勤记录适配器(带考勤类型图标)
 */

public class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.ViewHolder>  {
    List<AttenDanceBean> data;
    Context mContext;


    public RecyclerAdapter(List<AttenDanceBean> data, Context context) {
        this.data=data;
        this.mContext=context;
    }

    @Override
    public RecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; parent is still
        // passed so that the layout's params are read.
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_item_late,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerAdapter.ViewHolder holder, int position) {
        AttenDanceBean ad=data.get(position);
        int carstatic =ad.getCarstatic();
        // Codes 0, 3, 4, 5 and 6 each set their own icon; any other code, such as 9, hits no case
        // and leaves the icon untouched.
        switch (carstatic) {
            case 0:
                holder.iv_type.setImageResource(R.drawable.circle_message);//出入校
                break;
            case 3:
                holder.iv_type.setImageResource(R.drawable.circle_qingjia);//请假
                break;
            case 4:
                holder.iv_type.setImageResource(R.drawable.circle_qita);//其他
                break;
            case 5:
                holder.iv_type.setImageResource(R.drawable.circle_late);//迟到
                break;
            case 6:
                holder.iv_type.setImageResource(R.drawable.circle_kuangke);//旷课
                break;
        }
        // Glide loads the photo string into the round view and puts the touxiangm image there if
        // loading fails.
        Glide.with(mContext)
                .load(ad.getStuPhoto())
                .error(R.mipmap.touxiangm)
                .into(holder.usertx);
        holder.tv_name.setText(ad.getStuName());
        holder.tv_time.setText(ad.getAddtime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.img_type)ImageView iv_type;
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
