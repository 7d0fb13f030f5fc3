/*
 * Shows a student's in/out swipe records grouped by day. Each StuDetailBean row shows an in or out
 * label from its io code and the clock part of its addtime. A date header shows on row 0 and on
 * any row whose huansuantime differs from the row above. setDatas pages the list: page 1 replaces
 * the contents and later pages append. Because grouping only compares neighbours, rows with equal
 * huansuantime must sit next to each other in the list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.wisdomaddendance;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.socks.library.KLog;

import java.util.List;

public class StuDetailAdapter extends RecyclerView.Adapter<StuDetailAdapter.ViewHolder> {

    List<StuDetailBean> data;
    Context mContent;


    public StuDetailAdapter(List<StuDetailBean> data, Context context) {
        this.data = data;
        mContent = context;
    }

    /**
     * Changes the constructor's list in place, so that list must be mutable, and no notify call is
     * made here. Example: page 1 with 10 items leaves 10 rows; page 2 with 10 more gives 20.
     */
    public void setDatas(int pageIndex, List<StuDetailBean> temp) {
        if (pageIndex == 1) {
            data.clear();
        }
        data.addAll(temp);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_studetail, parent, false);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        KLog.e("position值是多少："+position);
        //位置为0的添加月份这个view
        if (position == 0) {
            KLog.e("你只能见我一次"+position);
            // Row 0 has no row above it to compare with, so it always opens a group with a visible
            // header.
            holder.layout_head.setVisibility(View.VISIBLE);
            //设置进校出校状态
            switch (data.get(position).getIo()) {
                // io 0 and 1 pick the label; any other value leaves tv_school with the text from
                // the holder's previous bind.
                case 0:
                    holder.tv_school.setText("进校");
                    break;
                case 1:
                    holder.tv_school.setText("出校");
                    break;
            }
            // addtime must contain a space, or index [1] throws. split(" ", 2) puts everything
            // after the first space into [1]. For a value of the form yyyy-MM-dd HH:mm:ss, time1
            // is the yyyy-MM-dd part and time2 is the HH:mm:ss part.
            String time = data.get(position).getAddtime();   //刷卡时间
            String time1 = time.split(" ", 2)[0];
            String time2 = time.split(" ", 2)[1];
            holder.tv_time_detail.setText(time2);
            //根据日期进行分组
            String date = time1.substring(5, 10);
            // substring(5, 10) takes characters 5 to 9 of the date part, which is MM-dd for a
            // yyyy-MM-dd value; a date part shorter than 10 characters throws.
            holder.tv_time.setText(date);

        } else {
            //比较当前数据与上一个数据的环算时间是否相同
            if (data.get(position).getHuansuantime().equals(data.get(position - 1).getHuansuantime())) {
                KLog.e("相等的有几次");
                // A matching huansuantime means the same group, so the header is set to GONE and
                // takes no space. huansuantime must be non-null, since equals is called on it.
                holder.layout_head.setVisibility(View.GONE);
                //设置进校出校状态
                switch (data.get(position).getIo()) {
                    case 0:
                        holder.tv_school.setText("进校");
                        break;
                    case 1:
                        holder.tv_school.setText("出校");
                        break;
                }
                String time = data.get(position).getAddtime();   //刷卡时间
                String time1 = time.split(" ", 2)[0];
                String time2 = time.split(" ", 2)[1];
                // Only the clock part is shown here; the header of this group already shows the
                // date.
                holder.tv_time_detail.setText(time2);
            } else {
                // A different huansuantime starts a new group. The header is set to VISIBLE again,
                // because a recycled holder may still have it GONE from an earlier bind.
                KLog.e("分组开来");
                //进行分组
                holder.layout_head.setVisibility(View.VISIBLE);
                //设置进校出校状态
                switch (data.get(position).getIo()) {
                    case 0:
                        holder.tv_school.setText("进校");
                        break;
                    case 1:
                        holder.tv_school.setText("出校");
                        break;
                }
                String time = data.get(position).getAddtime();   //刷卡时间
                String time1 = time.split(" ", 2)[0];
                String time2 = time.split(" ", 2)[1];
                holder.tv_time_detail.setText(time2);
                //根据日期进行分组
                String date = time1.substring(5, 10);
                // The header date comes from addtime while grouping uses huansuantime, so the
                // shown date matches the group only if the two agree.
                holder.tv_time.setText(date);
            }
        }

    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * This is an inner class, not static, so each holder keeps a reference to its adapter.
     * ButterKnife.bind fills its fields by id.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_school)
        TextView tv_school;
        @BindView(R.id.tv_time_detail)
        TextView tv_time_detail;
        @BindView(R.id.layout_head)
        LinearLayout layout_head;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
