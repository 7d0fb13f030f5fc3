/*
 * Shows one row per WisLateBean, using the same rev_itematten_late layout. onBindViewHolder fills
 * the status icon, the time, the name and the photo from the bean at that position. No click
 * handling and no tag are set on the rows. getItemCount reads the size of the list passed to the
 * constructor.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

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

public class RecyclerGoAdapter extends RecyclerView.Adapter<RecyclerGoAdapter.ViewHolder> {
    List<WisLateBean> data;
    Context mContext;
    /**
     * Scratch value for the current bean's time, overwritten in cases 0 and 1 only.
     */
    String time;

    public RecyclerGoAdapter(List<WisLateBean> data, Context context) {
        this.data = data;
        mContext = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_itematten_late, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        WisLateBean bena = data.get(position);


        int carstatic = bena.getCarstatic();
        // Reset before the switch so a holder that code 9 hid in an earlier bind becomes visible
        // again.
        holder.layout_root.setVisibility(View.VISIBLE);
        // The time text is written only in cases 0 to 3, so for code 9 or an unknown code the time
        // view keeps the text from this holder's previous bind.
        switch (carstatic) {
            case 9:   //空消息
                // INVISIBLE keeps the row's space; it is reset to VISIBLE before each bind.
                holder.layout_root.setVisibility(View.INVISIBLE);
                break;
            case 0:  //正常刷卡
                holder.iv_type.setImageResource(R.drawable.circle_message);
                // Only codes 0 and 1 show the bean's own addtime; codes 2 and 3 show 00:00:00
                // instead.
                time = bena.getAddtime();
                holder.getTv_name.setText(time);
                break;
            case 1: //迟到
                holder.iv_type.setImageResource(R.drawable.circle_late);
                time = bena.getAddtime();
                holder.getTv_name.setText(time);
                break;
            case 2:  //旷课
                holder.iv_type.setImageResource(R.drawable.circle_kuangke);
                holder.getTv_name.setText("00:00:00");
                break;
            case 3:  //请假
                holder.iv_type.setImageResource(R.drawable.circle_qingjia);
                holder.getTv_name.setText("00:00:00");
                break;
        }
        holder.tv_name.setText(bena.getStuName());
        // Loads asynchronously into the round view; touxiangm is shown if the photo cannot be
        // loaded.
        Glide.with(mContext).load(bena.getStuPhoto()).error(R.mipmap.touxiangm).into(holder.usertx);


    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_tv_time)
        TextView getTv_name;
        @BindView(R.id.name)
        TextView tv_name;
        @BindView(R.id.img_type)
        ImageView iv_type;
        @BindView(R.id.userTX)
        CircleImageView usertx;
        @BindView(R.id.root)
        LinearLayout layout_root;  //大布局

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
