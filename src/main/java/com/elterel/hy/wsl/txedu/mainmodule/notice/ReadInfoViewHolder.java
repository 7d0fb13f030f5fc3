/*
 * Binds one row of a per-student read-status list. It loads the student's photo into a circular
 * image and shows the name with a suffix. It then sets the read or unread text, icon and
 * background from the isread flag.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.TReadBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ReadInfoViewHolder extends BaseViewHolder<TReadBean> {
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.readTX)
    TextView readTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.userTX)
    CircleImageView userTX;

    public ReadInfoViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_noticeread;
    }

    @Override
    public void onBindViewHolder(View view, TReadBean obj) {
        String picUrl = obj.StuPhoto;
        // For example, if getImageUrl yields "../a.jpg", the URL becomes BaseURL + "/view/a.jpg".
        picUrl = Constants_api.BaseURL+ImageUtils.getImageUrl(picUrl).replace("../","/view/");
        ImageUtils.ShowCircleIV(userTX,picUrl);
        userName.setText(obj.StuName + "家长");
        // Only the exact string "0" counts as unread, and any other value shows as read. A null
        // isread throws here.
        if (obj.isread.equals("0")) {
            readTX.setText("未读");
            readIMG.setImageResource(R.mipmap.unread);
            readTX.setBackgroundResource(R.drawable.bac_unread);
        } else {
            readTX.setText("已读");
            readIMG.setImageResource(R.mipmap.read);
            readTX.setBackgroundResource(R.drawable.bac_read);
        }
    }
}
