/*
 * Binds one StuInfo to a child row: the circular photo from the base URL plus the student's photo
 * path, the name, and a delete control. Tapping delete posts a delete_child event through
 * mRxManage, carrying the row's position and the student, and leaves removal to whoever listens
 * for it.
 */
package com.elterel.hy.wsl.txedu.me;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.info.StuInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class MangerChildViewHolder extends BaseViewHolder<StuInfo> {

    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.textview)
    TextView textview;
    @BindView(R.id.tv_delete)
    TextView tv_delete;

    public MangerChildViewHolder(View view) {
        super(view);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_manage_child;
    }

    @Override
    public void onBindViewHolder(View view, StuInfo stuInfo) {
        String userphoto = ImageUtils.getImageUrl(stuInfo.getStuPhoto());
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + userphoto);
        textview.setText(stuInfo.getStuName());
        tv_delete.setOnClickListener(v -> {
            // The position is read when the row is tapped, not when it is bound, so it matches the
            // row's place at that moment.
            mRxManage.post("delete_child", new EventUpdateBean<>(getAdapterPosition(), stuInfo));
        });
    }
}
