package com.elterel.hy.wsl.txedu.mainmodule.classhonor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

/**
 * 历史荣誉: an honor of an earlier term, with its full date. Like the other history rows it is
 * read-only, so delete is never offered.
 */
public class HonorHistoryViewHolder extends BaseViewHolder<THonorBean> {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public HonorHistoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_honor;
    }

    @Override
    public void onBindViewHolder(View view, THonorBean honor) {
        // Null edittime shows an empty text. Otherwise the "T" separator becomes a space before
        // DateUtil.getYear, so "2017-05-16T10:20:00" is passed as "2017-05-16 10:20:00".
        timeTV.setText(honor.edittime == null ? "" : DateUtil.getYear(honor.edittime.replace("T", " ")));
        HonorViewHolder.bind(this, honor, title, gridView);
        // This is set on every bind because the layout is the one HonorViewHolder makes delete
        // visible in.
        deleteIMG.setVisibility(View.GONE);
    }
}
