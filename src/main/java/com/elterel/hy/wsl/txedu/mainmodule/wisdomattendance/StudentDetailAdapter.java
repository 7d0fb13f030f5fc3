/*
 * Lists one student's attendance records, each row showing the time of day and a status icon, with
 * a month-day header shown only on the first record of each day. The fragment passes the backing
 * list in; setDatas clears it for page 1 or appends for later pages, and the caller must notify
 * the adapter afterwards. Row binding compares each record's day value with the previous record's,
 * so same-day records must sit next to each other for the headers to group correctly.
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

import java.util.List;

public class StudentDetailAdapter extends RecyclerView.Adapter<StudentDetailAdapter.ViewHolder> {

    /**
     * Held by reference, so setDatas changes the caller's list in place.
     */
    List<StudentDetailBean> data;
    Context mContent;

    public StudentDetailAdapter(List<StudentDetailBean> data, Context mContext) {
        this.data = data;
        this.mContent = mContext;
    }

    /**
     * Page 1 replaces the content and later pages append: 10 records on page 1 then 4 on page 2
     * leave 14 rows.
     */
    public void setDatas(int page, List<StudentDetailBean> data) {
        if (page == 1) {
            this.data.clear();
        }
        this.data.addAll(data);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_student_detail, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The first row has no previous record to compare with, so it always shows its header.
        if (position==0){
            holder.layout_head.setVisibility(View.VISIBLE);
            String time = data.get(position).getAddtime();
            // addtime must read as "yyyy-MM-dd HH:mm:ss"; the split gives the time part here and
            // the date part below, and substring(5, 10) of the date keeps "MM-dd". A value with no
            // space throws ArrayIndexOutOfBoundsException.
            String detailTime = time.split(" ", 2)[1];
            String time2 = time.split(" ", 2)[0];
            String headTime = time2.substring(5, 10);
            holder.tv_time_detail.setText(detailTime);
            holder.tv_time.setText(headTime);
            // Only status values 0, 3, 4, 5 and 6 set an icon; any other value leaves the image
            // untouched.
            switch (data.get(position).getCarstatic()) {
                case 0:
                    holder.iv_circle.setImageResource(R.drawable.circle_message);
                    break;
                case 3:
                    holder.iv_circle.setImageResource(R.drawable.circle_qingjia);
                    break;
                case 4:
                    holder.iv_circle.setImageResource(R.drawable.circle_qita);
                    break;
                case 5:
                    holder.iv_circle.setImageResource(R.drawable.circle_late);
                    break;
                case 6:
                    holder.iv_circle.setImageResource(R.drawable.circle_kuangke);

                    break;
            }
        }else {
            // Records on the same day as the previous one share its date header
            if (data.get(position).getHuansuantime().equals(data.get(position - 1).getHuansuantime())) {
                // GONE removes the header's space too, so same-day rows stack under the first one;
                // the texts are still set.
                holder.layout_head.setVisibility(View.GONE);
                String time = data.get(position).getAddtime();
                String detailTime = time.split(" ", 2)[1];
                String time2 = time.split(" ", 2)[0];
                String headTime = time2.substring(5, 10);
                holder.tv_time_detail.setText(detailTime);
                holder.tv_time.setText(headTime);
                switch (data.get(position).getCarstatic()) {
                    case 0:
                        holder.iv_circle.setImageResource(R.drawable.circle_message);
                        break;
                    case 3:
                        holder.iv_circle.setImageResource(R.drawable.circle_qingjia);
                        break;
                    case 4:
                        holder.iv_circle.setImageResource(R.drawable.circle_qita);
                        break;
                    case 5:
                        holder.iv_circle.setImageResource(R.drawable.circle_late);
                        break;
                    case 6:
                        holder.iv_circle.setImageResource(R.drawable.circle_kuangke);

                        break;
                }

            } else {
                // A new day starts here, so this row shows its own header.
                holder.layout_head.setVisibility(View.VISIBLE);
                String time = data.get(position).getAddtime();
                String detailTime = time.split(" ", 2)[1];
                String time2 = time.split(" ", 2)[0];
                String headTime = time2.substring(5, 10);
                holder.tv_time_detail.setText(detailTime);
                holder.tv_time.setText(headTime);
                switch (data.get(position).getCarstatic()) {
                    case 0:
                        holder.iv_circle.setImageResource(R.drawable.circle_message);
                        break;
                    case 3:
                        holder.iv_circle.setImageResource(R.drawable.circle_qingjia);
                        break;
                    case 4:
                        holder.iv_circle.setImageResource(R.drawable.circle_qita);
                        break;
                    case 5:
                        holder.iv_circle.setImageResource(R.drawable.circle_late);
                        break;
                    case 6:
                        holder.iv_circle.setImageResource(R.drawable.circle_kuangke);

                        break;
                }
            }
        }
    }

    @Override
    public int getItemCount() {
        // One row per record, with no extra header rows; headers live inside the item layout.
        return data.size();
    }

    /**
     * Fields stay package-visible because the generated binding class assigns them directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {


        @BindView(R.id.layout_head)
        LinearLayout layout_head;
        @BindView(R.id.tv_time)
        TextView tv_time;
        @BindView(R.id.tv_time_detail)
        TextView tv_time_detail;
        @BindView(R.id.iv_circle)
        ImageView iv_circle;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills all four fields through StudentDetailAdapter$ViewHolder_ViewBinding; a missing
            // id in the item layout throws here.
            ButterKnife.bind(this, itemView);

        }
    }
}
