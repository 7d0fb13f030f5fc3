/*
 * Shows one attendance row per WisLateBean from the caller's list. onCreateViewHolder inflates
 * rev_itematten_late and gives each new row one click handler. onBindViewHolder fills the time,
 * the status icon, the name and the photo for the bean at that position, and stores the position
 * as the row's tag. The click handler reads that tag back and passes it to the listener set
 * through setListener. getItemCount reads the size of the same list, so later changes to it show
 * up in the count.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//出勤的adapter
public class RecyclerAttenAdapter extends RecyclerView.Adapter<RecyclerAttenAdapter.ViewHolder> {

    List<WisLateBean> data;
    Context mContext;
    /**
     * Scratch value that each bind overwrites before reading it; nothing carries over between
     * binds.
     */
    String time;

    public RecyclerAttenAdapter(List<WisLateBean> data, Context context) {
        this.data = data;
        mContext = context;
    }
    /**
     * Stays null until setListener is called; clicks then only log an error.
     */
    private RecyclerItemClickManager.OnItemClickListener listener;  //监听事件

    public void setListener(RecyclerItemClickManager.OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rev_itematten_late, parent, false);
        // Set once per created view, not per bind, so a recycled row reports the position from its
        // latest bind through the tag.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //RecyclerItemClickManager为你RecyclerView的Item的点击事件
                if (listener != null) {
                    // The Integer cast relies on onBindViewHolder having already stored the
                    // position as this view's tag.
                    listener.onItemClick(v, (Integer) v.getTag());
                }else Log.e("我为空","我没走点击事件");
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The click handler above reads this tag as the row's position.
        holder.itemView.setTag(position);
        WisLateBean bena = data.get(position);
        time = bena.getAddtime();
        // The bean's time is written first; codes 2 and 3 below replace it with 00:00:00, while
        // codes 0, 1 and 9 keep it.
        holder.getTv_name.setText(time);
        int carstatic = bena.getCarstatic();
        holder.layout_root.setVisibility(View.VISIBLE);
        // A code other than 0, 1, 2, 3 or 9 sets no icon, so the image view keeps what it showed
        // from this holder's previous bind.
        switch (carstatic) {
            // Code 9 hides the row but keeps its space, since INVISIBLE still takes part in
            // layout; every bind first sets it back to VISIBLE, so a recycled holder shows again.
            case 9:   //空消息，友情插入的界面元素view
                holder.layout_root.setVisibility(View.INVISIBLE);
                break;
            case 0:  //正常打卡刷卡
                holder.iv_type.setImageResource(R.drawable.circle_message);
                break;
            case 1: //迟到
                holder.iv_type.setImageResource(R.drawable.circle_late);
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
        // Glide loads the photo into the round view asynchronously and falls back to touxiangm if
        // the load fails.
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
