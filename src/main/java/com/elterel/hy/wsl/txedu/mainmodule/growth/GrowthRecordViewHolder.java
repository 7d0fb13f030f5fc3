/*
 * Binds one growth record to a list row: date, title, content, category, an optional image grid,
 * and share and delete controls. Share and delete post events on mRxManage, which
 * GrowthRecordPresenter turns into view dialogs. Tapping an image opens the photo pager with the
 * record's whole image list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.info.GrowthRecordInfo;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

public class GrowthRecordViewHolder extends BaseViewHolder<GrowthRecordInfo> {
    @BindView(R.id.dayTV)
    TextView dayTV;
    @BindView(R.id.yearTV)
    TextView yearTV;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.txt_share)
    ImageView txt_share;
    @BindView(R.id.share)
    RelativeLayout share;
    @BindView(R.id.textView)
    TextView textView;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    public GrowthRecordViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_growthrecord;
    }

    @Override
    public void onBindViewHolder(View view, GrowthRecordInfo growthInfo) {
        // Every "T" is removed, then the text is split on a space, and only a result of exactly
        // two parts is used. Its first part is split on "/" into year, month and day, so "Y/M/D
        // hh:mm" shows D as the day and Y.M on the year line. Otherwise both date views keep their
        // previous text.
        String str[] = growthInfo.getTime().replace("T", "").split(" ");
        if (str.length == 2) {
            String childStr[] = str[0].split("/");
            dayTV.setText(childStr[2]);
            yearTV.setText(childStr[0] + "." + childStr[1]);
        }
        title.setText(DecodeUtil.getUtf8Str(growthInfo.getTitle()));
        final String doname = BellSchApplication.getUserInfo().getDoname();
        // Image URLs are joined by "|", which is escaped because split takes a regex; "a|b" gives
        // two grid cells.
        final String[] image = growthInfo.getImageUrl().split("\\|");
        // The grid is hidden first so a recycled row does not keep an earlier record's grid when
        // this record has no images.
        gridView.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(growthInfo.getImageUrl()) && !"alse".equals(growthInfo.getImageUrl().trim())) {
            gridView.setVisibility(View.VISIBLE);
            ItemGradAdapter adapter = new ItemGradAdapter(image, mContext, growthInfo.getApiUrl(), doname, 10);
            gridView.setWrapAdapter(adapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    //查看大图
                    Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    // The pager receives the tapped index, the full image array and the record's
                    // endpoint.
                    bundle.putStringArray("img", image);
                    bundle.putString("apiurl", growthInfo.getApiUrl());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }
        content.setText(DecodeUtil.getUtf8Str(growthInfo.getContent()));
        String mark = growthInfo.getMarkName();
        type.setText(mark);
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String url = Constants_api.SERVER + "/view/homework/apps/growshare.aspx?id=" + growthInfo.getSerid();
                // When the record has an endpoint, the SERVER prefix is swapped for the user's
                // doname and the result is passed through ImageUtils.getImageUrl. Otherwise the
                // URL stays on SERVER.
                if (growthInfo.getApiUrl().length() != 0) {
                    //进行转换
                    url = ImageUtils.getImageUrl(url.replace(Constants_api.SERVER, doname));
                }
                mRxManage.post("share_growth", new ShareGrowthBean(url, growthInfo.getMarkName(), growthInfo.getTitle()));
            }
        });
        iv_delete.setVisibility(View.VISIBLE);
        // getAdapterPosition is read at click time, so the posted index reflects the row's current
        // place rather than its place when it was bound.
        iv_delete.setOnClickListener(v -> mRxManage.post("delete_growth", new EventUpdateBean(getAdapterPosition(), growthInfo.getSerid())));
    }

}
