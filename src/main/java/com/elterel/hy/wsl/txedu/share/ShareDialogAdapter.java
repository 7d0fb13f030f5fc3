package com.elterel.hy.wsl.txedu.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.ShareBean;

import java.util.List;

/**
 * The share targets of ShareDialog: icon above name.
 */
public class ShareDialogAdapter extends BaseAdapter {
    private List<ShareBean> datas;
    private Context context;

    public ShareDialogAdapter(List<ShareBean> datas, Context context) {
        this.datas = datas;
        this.context = context;
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public ShareBean getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_share_dialog, parent, false);
        }
        ShareBean data = datas.get(position);
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(data.getImgId());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
        return convertView;
    }
}
