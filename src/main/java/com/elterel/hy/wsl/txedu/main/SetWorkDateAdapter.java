/*
 * Shows a day's work plans as rows with a title, an edit time and a read label. setDatas replaces
 * the whole list in place and refreshes the rows. bindView sets the label's text and colour from
 * the isread flag.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The work plans of one day: title, time and whether it was read.
 */
public class SetWorkDateAdapter extends SimpleBaseAdapter<SetWorkDateAdapter.WorkPlan> {
    public SetWorkDateAdapter(Context context) {
        // Starts with an empty list that setDatas fills later.
        super(context, new ArrayList<>(), R.layout.item_set_work);
    }

    public void setDatas(List<WorkPlan> datas) {
        // Clears the adapter's own list and copies the new items into it; the caller's list object
        // is not kept.
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    protected void bindView(View convertView, WorkPlan data) {
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.title);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(data.edittime);
        TextView read = (TextView) convertView.findViewById(R.id.tv_read);
        // Only the exact string "1" counts as read; null or any other value shows as unread.
        read.setText("1".equals(data.isread) ? "已读" : "未读");
        read.setTextColor(context.getResources().getColor("1".equals(data.isread) ? R.color.textlight : R.color.navigationBar));
    }

    /**
     * One work plan as the server lists it.
     */
    public static class WorkPlan {
        /**
         * The plan's id, sent back when the plan is reported as read.
         */
        public String WID;
        public String title;
        public String content;
        public String edittime;
        /**
         * The read flag as text, where "1" means read.
         */
        public String isread;
    }
}
