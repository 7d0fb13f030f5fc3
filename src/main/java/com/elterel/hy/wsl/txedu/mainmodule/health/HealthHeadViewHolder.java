/*
 * Binds the health card to the list header. The student photo is loaded with Glide from a URL
 * built from the stored photo path, the text fields are filled with labelled values, and parents
 * get a button that opens the card screen.
 */
package com.elterel.hy.wsl.txedu.mainmodule.health;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.HealthCardInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

public class HealthHeadViewHolder extends BaseViewHolder<HealthCardInfo> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.birthDay)
    TextView birthDay;
    @BindView(R.id.weight)
    TextView weight;
    @BindView(R.id.height)
    TextView height;
    @BindView(R.id.blood)
    TextView blood;
    @BindView(R.id.healtCard)
    TextView healtCard;
    @BindView(R.id.vision)
    TextView vision;

    public HealthHeadViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_header_health;
    }

    @Override
    public void onBindViewHolder(View view, HealthCardInfo obj) {
        // "../" in the image path becomes "/view/" and the result is appended to
        // Constants_api.BaseURL, so ../upload/a.jpg turns into BaseURL followed by
        // /view/upload/a.jpg.
        String stuPhoto = ImageUtils.getImageUrl(obj.getUserphoto()).replace("../", "/view/");
        Glide.with(mContext)
                .load(Constants_api.BaseURL + stuPhoto)
                .fitCenter()
                .error(R.mipmap.touxiangm)
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)//缓存原始图片
                .into(userTX);
        userName.setText(obj.getUsername());
        // The birth value has a T between date and time, as in yyyy-MM-ddTHH:mm:ss; it becomes
        // yyyy-MM-dd HH:mm:ss before DateUtil.getYear reads it.
        String birthDayTime = DateUtil.getYear(obj.getBirth().replace("T", " "));
        birthDay.setText("出生于" + birthDayTime);
        weight.setText("体重：" + obj.getWeight());
        height.setText("身高：" + obj.getHeight());
        blood.setText("血型：" + obj.getBlood());
        vision.setText("视力：" + obj.getVision());
        // The button is only ever made visible here; for other users it keeps the visibility set
        // by the layout.
        if (BellSchApplication.getUserInfo().getUserType().equals("P")) {    //家长
            healtCard.setVisibility(View.VISIBLE);
        }
        healtCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HealthCardActivity.class);
                mContext.startActivity(intent);
            }
        });
    }


}
