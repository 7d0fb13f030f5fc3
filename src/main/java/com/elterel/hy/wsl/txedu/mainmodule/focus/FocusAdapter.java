package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;

import java.util.List;

/**
 * Tiles of the relations (爸爸, 妈妈 …) of a student: a relation someone already follows as
 * (non-empty serid) is filled, a free one has a dashed outline.
 */
public class FocusAdapter extends BaseAdapter {
    private Context context;
    private List<ParentMarkInfo> list;

    public FocusAdapter(Context context, List<ParentMarkInfo> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.gridview_item_bingding, parent, false);
        }
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        ParentMarkInfo markInfo = list.get(position);
        if (!TextUtils.isEmpty(markInfo.getSerid())) {
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setBackgroundResource(R.drawable.bac_parentmark_select);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.textlight));
            textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);
        }
        textView.setText(markInfo.getCodename());
        return convertView;
    }
}
