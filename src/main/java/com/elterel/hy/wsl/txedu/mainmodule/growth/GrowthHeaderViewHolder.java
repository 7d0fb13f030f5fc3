/*
 * Binds a GrowthRecordHeadInfo into a list header row. It loads the student photo with Glide into
 * a rounded-corner image, shows the student name, and makes the ranking label open
 * SimpleTrvActivity with the item's school and class ids. The photo URL is Constants_api.SERVER
 * plus the relative stuPhoto path after rewriting. A second rewrite is applied only when the item
 * carries an apiUrl.
 */
package com.elterel.hy.wsl.txedu.mainmodule.growth;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.GrowthRecordHeadInfo;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public  class GrowthHeaderViewHolder extends BaseViewHolder<GrowthRecordHeadInfo> {

    @BindView(R.id.userTX)
    ImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_ranking)
    TextView tv_ranking;
    @BindView(R.id.header)
    ImageView header;

    public GrowthHeaderViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        // The header layout id is returned as this holder's type.
        return R.layout.listview_header_classcircle;
    }

    @Override
    public void onBindViewHolder(View view, final GrowthRecordHeadInfo obj) {
        // Throws NullPointerException if stuPhoto is null; '../..' becomes '/EC', e.g.
        // '../../img/a.jpg' yields SERVER + '/EC/img/a.jpg'.
        String url =  Constants_api.SERVER + obj.stuPhoto.replace("../..", "/EC");
        if (!TextUtils.isEmpty(obj.apiUrl)) {
            // Applied only when apiUrl is non-empty: each remaining '../' becomes '/view/', e.g.
            // '../x.jpg' turns into '/view/x.jpg'.
            url = url.replace("../", "/view/");
        }
        Glide.with(mContext)
                .load(url)
                .fitCenter()
                .error(R.mipmap.touxiangm)
                .placeholder(R.mipmap.touxiangm)
                .diskCacheStrategy( DiskCacheStrategy.SOURCE)
                .bitmapTransform(new RoundedCornersTransformation(mContext, 10, 0))
                .crossFade()
                .into(userTX);
        userName.setText(obj.stuName);
        tv_ranking.setVisibility(View.VISIBLE);
        // The lambda captures obj, so a click sends the ids of the item bound at that moment; each
        // rebind installs a new listener.
        tv_ranking.setOnClickListener(v -> {
                Intent intent = new Intent(mContext,SimpleTrvActivity.class);
                Bundle b = new Bundle();
                intent.setFlags(10) ;
                b.putString("SCHID",obj.SCHID);
                b.putString("CLASSID",obj.CLASSID);
                intent.putExtras(b);
                mContext.startActivity(intent);
        });
    }
}
