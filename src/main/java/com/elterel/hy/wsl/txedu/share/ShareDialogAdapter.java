/*
 * Gives SimpleBaseAdapter the item_share_dialog layout and fills each row's ImageView with the
 * bean's drawable id and its TextView with the bean's name.
 */
package com.elterel.hy.wsl.txedu.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.ShareBean;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;

/**
 * The share targets of ShareDialog: icon above name.
 */
public class ShareDialogAdapter extends SimpleBaseAdapter<ShareBean> {
    public ShareDialogAdapter(List<ShareBean> datas, Context context) {
        // The parameters come in a different order from the base constructor, which takes context,
        // list and layout.
        super(context, datas, R.layout.item_share_dialog);
    }

    /**
     * Both views are looked up and set on every bind, so nothing from a previously bound bean
     * stays on the row.
     */
    @Override
    protected void bindView(View convertView, ShareBean data) {
        ((ImageView) convertView.findViewById(R.id.img)).setImageResource(data.getImgId());
        ((TextView) convertView.findViewById(R.id.tv_name)).setText(data.getName());
    }
}
