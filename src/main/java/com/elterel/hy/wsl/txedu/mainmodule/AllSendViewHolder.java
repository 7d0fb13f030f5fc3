/*
 * Shows one sent-item row, binding a TSendInfo's title and its formatted time into the
 * listview_item_allsend layout.
 */
package com.elterel.hy.wsl.txedu.mainmodule;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TSendInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class AllSendViewHolder extends BaseViewHolder<TSendInfo>
{
    public AllSendViewHolder(View v) {
        super(v);
    }

    @BindView(R.id.timeTV)
    TextView timeTV;

    @BindView(R.id.title)
    TextView title;

    @Override
    public int getType() {
        return R.layout.listview_item_allsend;
    }

    @Override
    public void onBindViewHolder(View view, final TSendInfo obj) {
        String time = obj.datetime.replace("T", " ");
        time = DateUtil.getWeek(time);
        time = time.replace("Y", "-")
                .replace("M", "-")
                .replace("D", " ");
        title.setText(obj.title);
        timeTV.setText(time);

    }
}
