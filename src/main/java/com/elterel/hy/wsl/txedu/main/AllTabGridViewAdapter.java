package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.PlugBean;

import java.util.List;

/**
 * One page of office plugs: icon (a drawable named after plugimg), name and unread count. The
 * blank plugs that pad a page show nothing and take no clicks.
 */
public class AllTabGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<PlugBean> datas;

    public AllTabGridViewAdapter(Context context, List<PlugBean> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<PlugBean> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public PlugBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !TextUtils.isEmpty(datas.get(position).getPlugimg());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_all_tab_grid, parent, false);
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.unread = (TextView) convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        PlugBean data = datas.get(position);
        if (TextUtils.isEmpty(data.getPlugimg())) {
            holder.img.setImageDrawable(null);
            holder.name.setText("");
            holder.unread.setVisibility(View.GONE);
            return convertView;
        }
        holder.img.setImageResource(context.getResources().getIdentifier(data.getPlugimg().trim().toLowerCase(), "drawable", context.getPackageName()));
        holder.name.setText(data.getPlugname());
        int unread = 0;
        try {
            unread = Integer.parseInt(data.getUnread());
        } catch (NumberFormatException ignored) {
        }
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(unread));
        return convertView;
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView unread;
    }
}
