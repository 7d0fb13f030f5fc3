package com.elterel.hy.wsl.txedu.me.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;

import java.util.List;

/**
 * The school's replies to one feedback, one row each.
 */
public class FeedBackCommitAdapter extends BaseAdapter {
    private Context context;
    private List<String> datas;

    public FeedBackCommitAdapter(Context context, List<String> datas) {
        this.context = context;
        this.datas = datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public String getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_feedback_commit, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_content)).setText("回复：" + datas.get(position));
        return convertView;
    }
}
