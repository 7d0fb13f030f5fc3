/*
 * Fills a ranking row with the student's round avatar, name and one count line, and always hides
 * the right-hand arrow.
 */
package com.elterel.hy.wsl.txedu.mainmodule.ranking;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.RankingBin;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * 排行榜ViewHolder
 */
public class RankingViewHolder extends BaseViewHolder<RankingBin> {

    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_count)
    TextView tv_count;

    public RankingViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.item_simple_ranking;
    }

    @Override
    public void onBindViewHolder(View view, RankingBin data) {
        String imageUrl = data.getStuPhoto();
        // The photo path is resolved by getImageUrl and every ../ is swapped for /view/, so a
        // result such as ../up/a.png becomes /view/up/a.png before BaseURL is prefixed.
        imageUrl = ImageUtils.getImageUrl(imageUrl).replace("../", "/view/");
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + imageUrl);
        userName.setText(data.getStuName());
        String text;
        // The publish count is shown when present; a null or empty value falls back to the follow
        // count label.
        if (!TextUtils.isEmpty(data.getCounts())) {
            text = "发布次数 : " + data.getCounts();
        } else {
            text = "关注数量 : " + data.getAttCount() ;
        }
        // INVISIBLE rather than GONE, so the arrow still takes its layout space.
        iv_right.setVisibility(View.INVISIBLE);
        tv_count.setText(text);
    }
}
