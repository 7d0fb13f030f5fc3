package com.elterel.hy.wsl.txedu.mainmodule;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.RightInfo;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Grid of module tiles: the icon is the mipmap named by plugimg, the title is plugname, and the
 * badge shows a positive unread count. Blank RightInfo entries (padding) show an empty cell.
 */
public class AllTabGridViewAdapter extends SimpleBaseAdapter<RightInfo> {
    public AllTabGridViewAdapter(Context context, List<RightInfo> datas) {
        super(context, datas, R.layout.gridview_item_alltab);
    }

    public List<RightInfo> getDatas() {
        // Returns the adapter's own datas list, not a copy.
        return datas;
    }

    @Override
    protected void bindView(View convertView, RightInfo data) {
        // No holder here: the three views are looked up again on every bind.
        ImageView img = (ImageView) convertView.findViewById(R.id.img);
        TextView name = (TextView) convertView.findViewById(R.id.name);
        TextView unread = (TextView) convertView.findViewById(R.id.unread);
        // An unknown or missing icon name gives id 0, which clears the image.
        int icon = TextUtils.isEmpty(data.getPlugimg()) ? 0 : context.getResources()
                .getIdentifier(data.getPlugimg().trim().toLowerCase(Locale.US), "mipmap", context.getPackageName());
        img.setImageResource(icon);
        name.setText(data.getPlugname());
        int count = 0;
        try {
            // parseInt(null) also throws NumberFormatException, so a missing count falls into the
            // catch.
            count = Integer.parseInt(data.getUnread());
        } catch (NumberFormatException e) {
            // blank tiles and non-numeric counts show no badge
        }
        unread.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // Counts over 99 are capped: 99 shows "99", 100 shows "99+".
        unread.setText(count > 99 ? "99+" : String.valueOf(count));
    }
}
