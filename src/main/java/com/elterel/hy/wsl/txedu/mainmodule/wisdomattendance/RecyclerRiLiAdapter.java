/*
 * Shows RiLiBean records as rows from rev_item_late with a round photo, name, time and a type icon
 * whose container can be blanked. onCreateViewHolder builds a ButterKnife-bound holder, and
 * onBindViewHolder reads the record at the given position for each field. Unlike RecyclerAdapter,
 * it handles code 9 by hiding the icon container while keeping its space.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomattendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 考勤页面下面的RecyclerView适配器
 */

public class RecyclerRiLiAdapter extends RecyclerView.Adapter<RecyclerRiLiAdapter.ViewHolder> {
    List<RiLiBean> data;
    Context mContext;


    public RecyclerRiLiAdapter(List<RiLiBean> data, Context context) {
        this.data=data;
        this.mContext=context;
    }

    @Override
    public RecyclerRiLiAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_item_late,parent,false);
        ViewHolder vh=new ViewHolder(view);
        return vh;
    }

    @Override
    public void onBindViewHolder(final RecyclerRiLiAdapter.ViewHolder holder, final int position) {

        int carstatic=data.get(position).getCarstatic();
        // Holders are recycled, so the container is made visible again for every code except 9;
        // without this, a row once bound with 9 would stay blank. For example, a holder last used
        // for a row with code 9 and now bound with code 5 becomes visible and shows the late icon.
        if(carstatic!=9) {
            holder.layout_type.setVisibility(View.VISIBLE);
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
        }else {
            // Using INVISIBLE rather than GONE keeps the icon's width, so names and times line up
            // with rows that do show an icon.
            holder.layout_type.setVisibility(View.INVISIBLE);//占据空间,但是不可见[圆圈]
        }
        // The photo is loaded for every code, 9 included, with touxiangm shown on failure.
        Glide.with(mContext)
                .load(data.get(position).getStuPhoto())
                .error(R.mipmap.touxiangm)
                .into(holder.usertx);
        holder.tv_name.setText(data.get(position).getStuName());
        holder.tv_time.setText(data.get(position).getAddtime());
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.root)LinearLayout layout_type;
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
