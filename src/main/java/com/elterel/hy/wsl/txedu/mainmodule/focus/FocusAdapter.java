package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.ParentMarkInfo;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;

import java.util.List;

/**
 * Tiles of the relations (爸爸, 妈妈 …) of a student: a relation someone already follows as
 * (non-empty serid) is filled, a free one has a dashed outline.
 */
public class FocusAdapter extends SimpleBaseAdapter<ParentMarkInfo> {
    public FocusAdapter(Context context, List<ParentMarkInfo> list) {
        super(context, list, R.layout.gridview_item_bingding);
    }

    @Override
    protected void bindView(View convertView, ParentMarkInfo markInfo) {
        TextView textView = (TextView) convertView.findViewById(R.id.textView);
        // A null or empty serid counts as a free relation.
        if (!TextUtils.isEmpty(markInfo.getSerid())) {
            // Colour and background are set in both branches because convertView may be reused
            // from a tile of the other state.
            textView.setTextColor(ContextCompat.getColor(context, R.color.white));
            textView.setBackgroundResource(R.drawable.bac_parentmark_select);
        } else {
            textView.setTextColor(ContextCompat.getColor(context, R.color.textlight));
            textView.setBackgroundResource(R.drawable.bac_orginal_xuxian);
        }
        textView.setText(markInfo.getCodename());
    }
}
