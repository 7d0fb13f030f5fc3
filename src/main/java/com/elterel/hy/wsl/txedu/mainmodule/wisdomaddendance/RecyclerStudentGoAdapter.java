/*
 * Lists students, each with a photo, a name and a single attendance summary line built from the
 * StuBean counts. onCreateViewHolder inflates item_student and attaches one click handler per
 * created row. onBindViewHolder stores the position as the row's tag before filling it. A click
 * passes the tag to the listener given to setListener, or only logs when none was set.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.RecyclerItemClickManager;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

//学生的出勤情况
public class RecyclerStudentGoAdapter extends RecyclerView.Adapter<RecyclerStudentGoAdapter.ViewHolder> {
    List<StuBean> data;
    Context mContext;

    public RecyclerStudentGoAdapter(List<StuBean> data, Context context) {
        this.data = data;
        mContext = context;
    }

    /**
     * Null until setListener runs; clicks then reach the else branch and only log.
     */
    private RecyclerItemClickManager.OnItemClickListener listener;  //监听事件

    public void setListener(RecyclerItemClickManager.OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student, parent, false);
        // Created once per row view, so it reads the tag to learn the position from the row's most
        // recent bind.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //RecyclerItemClickManager为你RecyclerView的Item的点击事件
                if (listener != null) {
                    // The cast expects the Integer tag written in onBindViewHolder.
                    listener.onItemClick(v, (Integer) v.getTag());
                }else Log.e("我为空","我没走点击事件");
            }
        });
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Read back by the click handler as the tapped position.
        holder.itemView.setTag(position);
        StuBean sb = data.get(position);
        //头像
        Glide.with(mContext).load(sb.getStuPhoto()).error(R.mipmap.touxiangm).into(holder.userTx);
        //名字
        holder.tv_name.setText(sb.getStuName());
        //状态
        if (sb.getQinjia()!=0){
            // Checks run in a fixed order (qinjia, then chidao, then kuangke), and the first
            // nonzero count is the only one shown. Example: qinjia 0, chidao 2, kuangke 1 gives
            // 迟到2次, and the kuangke count is dropped. If all three counts are 0, the row shows
            // 正常出勤. A negative count also counts as nonzero.
            holder.tv_zhuangtai.setText("请假"+sb.getQinjia()+"次");
        }else if (sb.getChidao()!=0){
            holder.tv_zhuangtai.setText("迟到"+sb.getChidao()+"次");
        }else if (sb.getKuangke()!=0){
            holder.tv_zhuangtai.setText("旷课"+sb.getKuangke()+"次");
        }else {
            holder.tv_zhuangtai.setText("正常出勤");
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.userTX)
        CircleImageView userTx;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.yes_)
        LinearLayout layout_yes;
        @BindView(R.id.tv_zhuangtai)
        TextView tv_zhuangtai;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

    }
}
