/*
 * Header row holder for the growth record list. Its four annotated fields are bound by id, and
 * getType returns the header layout resource, which serves as this holder's type key in the shared
 * BaseViewHolder scheme.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

public class GrowthRecordHeadViewHolder extends BaseViewHolder<GrowthRecordInfo>{
    @BindView(R.id.header)
    ImageView header;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.userTX)
    ImageView userTX;
    public GrowthRecordHeadViewHolder(View v) {
        super(v);

    }

    @Override
    public int getType() {
        return R.layout.listview_header_classcircle;
    }

    @Override
    public void onBindViewHolder(View view, GrowthRecordInfo growthInfo) {

    }
}
