/*
 * Binds one food entry to a list row: its first image as the round icon, the decoded food name,
 * and the date with its weekday. Tapping the row opens ModuleItemDetailActivity with the whole
 * entry passed as JSON.
 */
package com.elterel.hy.wsl.txedu.mainmodule.food;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.TFoodAllInfo;
import com.elterel.hy.wsl.txedu.mainmodule.course.ModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.TimeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 食谱界面列表显示布局
 */

public class AllFoodViewHolder extends BaseViewHolder<TFoodAllInfo> {

    @BindView(R.id.icon)
    CircleImageView icon;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.date)
    TextView date;


    public AllFoodViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_food_all;
    }

    @Override
    public void onBindViewHolder(View view, final TFoodAllInfo greatInfo) {

        // Image paths are joined by '|'; an empty imgurl still splits into one empty element, so
        // index 0 always exists.
        String[] imgurls = greatInfo.imgurl.split("\\|");

        String iconUrl = ImageUtils.getImageUrl(imgurls[0]);

        // The server base address is put in front of the path; if loading fails, the touxiangm
        // placeholder is shown.
        Glide.with(mContext).load(Constants_api.SERVER + iconUrl).fitCenter()
                .error(R.mipmap.touxiangm).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(icon);

        content.setText(DecodeUtil.getUtf8Str(greatInfo.foodname));

        // Four spaces separate the date from the weekday that TimeUtil.getWeek works out from the
        // same string.
        String time = greatInfo.datetime + "    " + TimeUtil.getWeek(greatInfo.datetime);
        date.setText(time);
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ModuleItemDetailActivity.class);
            // The entry is serialized with mGson under Constants.BUNDLE_CONTENT for the detail
            // screen to read; the intent's flags are set to 1.
            intent.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(greatInfo));
            intent.setFlags(1);
            mContext.startActivity(intent);
        });
    }
}
