package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.RightInfo;

import java.util.List;

/**
 * Grid of module tiles: the icon is the mipmap named by plugimg, the title is plugname, and the
 * badge shows a positive unread count. Blank RightInfo entries (padding) show an empty cell.
 */
public class AllTabGridViewAdapter extends BaseAdapter {
    private Context context;
    private List<RightInfo> datas;

    public AllTabGridViewAdapter(Context context, List<RightInfo> datas) {
        this.context = context;
        this.datas = datas;
    }

    public List<RightInfo> getDatas() {
        return datas;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_alltab, parent, false);
        }
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView unread = (TextView) convertView.findViewById(R.id.unread);
        RightInfo data = datas.get(position);
        // An unknown or missing icon name gives id 0, which clears the image.
        int icon = TextUtils.isEmpty(data.getPlugimg()) ? 0 : context.getResources()
                .getIdentifier(data.getPlugimg().trim().toLowerCase(), "mipmap", context.getPackageName());
        img.setImageResource(icon);
        name.setText(data.getPlugname());
        int count = 0;
        try {
            count = Integer.parseInt(data.getUnread());
        } catch (NumberFormatException e) {
            // blank tiles and non-numeric counts show no badge
        }
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
        return convertView;
    }
}
