package com.elterel.hy.wsl.txedu.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.RongCloudClubBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

/**
 * 自建群聊列表的一行：群头像、群名称与成员数，点击进入该群的 RongIM 群聊。
 */
public class RongCloudClubVIewHolder extends BaseViewHolder<RongCloudClubBean> {
    @BindView(R.id.img)
    CircleImageView mImg;
    @BindView(R.id.txt_name)
    TextView mTxtName;
    @BindView(R.id.txt_count)
    TextView mTxtCount;

    public RongCloudClubVIewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        // The row layout id is used as this holder's type.
        return R.layout.item_rongcloud_club;
    }

    @Override
    public void onBindViewHolder(View view, RongCloudClubBean obj) {
        // 没有群头像时显示默认头像
        if (TextUtils.isEmpty(obj.groupphoto)) {
            ImageUtils.ShowCircleIV(mImg, R.mipmap.touxiangm);
        } else {
            // The stored path is turned into a full address by appending ImageUtils.getImageUrl's
            // result to Constants_api.BaseURL.
            ImageUtils.ShowCircleIV(mImg, Constants_api.BaseURL + ImageUtils.getImageUrl(obj.groupphoto));
        }
        mTxtName.setText(obj.groupname);
        // The count is the size of userlidt, or 0 when the list is null, passed into the
        // user_count format.
        mTxtCount.setText(mContext.getString(R.string.user_count, obj.userlidt == null ? 0 : obj.userlidt.size()));
        // The listener is set again on every bind and replaces the old one, so a recycled row
        // opens the group it now shows.
        view.setOnClickListener(v -> RongIM.getInstance().startGroupChat(mContext, obj.serid, obj.groupname));
    }
}
