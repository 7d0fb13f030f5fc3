/*
 * Binds one FocusBean to a ranking row showing the student's photo, name and follower count. A
 * count of "0" is drawn in a separate color. Tapping the row posts a "click_focus_item" event with
 * the row position and the bean.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.FocusBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class TeacherFocusViewHolder extends BaseViewHolder<FocusBean> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.tv_count)
    TextView tv_count;

    public TeacherFocusViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.item_simple_ranking;
    }

    @Override
    public void onBindViewHolder(View view, FocusBean data) {
        String imageUrl = data.getStuPhoto();
        // After getImageUrl, each "../" becomes "/view/"; for example, "../up/a.jpg" becomes
        // "/view/up/a.jpg" before BaseURL is prefixed.
        imageUrl = ImageUtils.getImageUrl(imageUrl).replace("../", "/view/");
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + imageUrl);
        userName.setText(data.getStuName());
        // This is a string comparison, so only exactly "0" gets the unread color; a null or any
        // other value uses font_dark.
        if ("0".equals(data.getAttCount())) {
            tv_count.setTextColor(ContextCompat.getColor(mContext,R.color.unread));
        } else {
            tv_count.setTextColor(ContextCompat.getColor(mContext,R.color.font_dark));
        }
        tv_count.setText("关注亲:" + data.getAttCount());
        // getAdapterPosition runs when the row is tapped, not at bind time, so the position
        // reflects any shifts since binding.
        view.setOnClickListener(v -> mRxManage.post("click_focus_item", new EventUpdateBean<>(getAdapterPosition(), data)));
    }
}
