/*
 * Adapts a list of PlugBean entries to grid cells. SimpleBaseAdapter inflates item_all_tab_grid,
 * and bindView fills each cell through a ViewHolder cached in the view's tag. Entries with an
 * empty plugimg act as padding: they render empty and isEnabled refuses them.
 */
package com.elterel.hy.wsl.txedu.main;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.PlugBean;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * One page of office plugs: icon (a drawable named after plugimg), name and unread count. The
 * blank plugs that pad a page show nothing and take no clicks.
 */
public class AllTabGridViewAdapter extends SimpleBaseAdapter<PlugBean> {
    public AllTabGridViewAdapter(Context context, List<PlugBean> datas) {
        super(context, datas, R.layout.item_all_tab_grid);
    }

    public List<PlugBean> getDatas() {
        return datas;
    }

    /**
     * Returning false makes the grid ask isEnabled for each position, which is how padding cells
     * lose their clicks.
     */
    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return !TextUtils.isEmpty(datas.get(position).getPlugimg());
    }

    @Override
    protected void bindView(View convertView, PlugBean data) {
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The holder is built once per recycled view; later binds reuse the children already
        // looked up.
        if (holder == null) {
            holder = new ViewHolder();
            holder.img = (ImageView) convertView.findViewById(R.id.img);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.unread = (TextView) convertView.findViewById(R.id.tv_unread);
            convertView.setTag(holder);
        }
        // Every child is reset because a recycled view may still show an earlier plug's icon, name
        // and badge.
        if (TextUtils.isEmpty(data.getPlugimg())) {
            holder.img.setImageDrawable(null);
            holder.name.setText("");
            holder.unread.setVisibility(View.GONE);
            return;
        }
        // The drawable is found by name. For example, plugimg " Leave " becomes "leave".
        // getIdentifier returns 0 when no drawable of that name exists.
        holder.img.setImageResource(context.getResources().getIdentifier(data.getPlugimg().trim().toLowerCase(Locale.US), "drawable", context.getPackageName()));
        holder.name.setText(data.getPlugname());
        int unread = 0;
        // A null, empty or non-numeric count stays 0 and hides the badge. For example, "3" shows
        // 3, while "abc" shows nothing.
        try {
            unread = Integer.parseInt(data.getUnread());
        } catch (NumberFormatException ignored) {
        }
        holder.unread.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        holder.unread.setText(String.valueOf(unread));
    }

    class ViewHolder {
        ImageView img;
        TextView name;
        TextView unread;
    }
}
