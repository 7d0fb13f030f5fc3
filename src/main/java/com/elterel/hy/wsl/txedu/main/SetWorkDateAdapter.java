package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The work plans of one day: title, time and whether it was read.
 */
public class SetWorkDateAdapter extends BaseAdapter {
    private Context context;
    private List<WorkPlan> datas = new ArrayList<>();

    public SetWorkDateAdapter(Context context) {
        this.context = context;
    }

    public void setDatas(List<WorkPlan> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public WorkPlan getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_set_work, parent, false);
        }
        WorkPlan data = datas.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(data.title);
        ((TextView) convertView.findViewById(R.id.tv_time)).setText(data.edittime);
        TextView read = (TextView) convertView.findViewById(R.id.tv_read);
        read.setText("1".equals(data.isread) ? "已读" : "未读");
        read.setTextColor(context.getResources().getColor("1".equals(data.isread) ? R.color.textlight : R.color.navigationBar));
        return convertView;
    }

    /**
     * One work plan as the server lists it.
     */
    public static class WorkPlan {
        public String WID;
        public String title;
        public String content;
        public String edittime;
        public String isread;
    }
}
