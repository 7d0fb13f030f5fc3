/*
 * Binds one ChildInfo contact to a row built from item_member_small. It shows the name at 13sp and
 * the avatar: when the photo field is non-empty the avatar loads from Constants_api.BaseURL plus
 * the ImageUtils path, otherwise the built-in default image is used. Tapping the row starts a
 * RongIM private chat addressed by the contact's user id, with the username as the title.
 */
package com.elterel.hy.wsl.txedu.member;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.info.ChildInfo;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

public class MemberViewHolder extends BaseViewHolder<ChildInfo> {
    @BindView(R.id.ag_addressbook_elv_children_txtName)
    TextView ag_addressbook_elv_children_txtName;
    @BindView(R.id.ag_addressbook_elv_children_imagetx)
    CircleImageView ag_addressbook_elv_children_imagetx;



    public MemberViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        // Reports the row's layout resource id.
        return R.layout.item_member_small;
    }

    @Override
    public void onBindViewHolder(View view, ChildInfo obj) {

        ag_addressbook_elv_children_txtName.setTextSize(13.0f);
        ag_addressbook_elv_children_txtName.setText(obj.getUsername());

        if (!TextUtils.isEmpty(obj.getUserphoto())){
            String imgStr=Constants_api.BaseURL+ ImageUtils.getImageUrl(obj.getUserphoto());
            ImageUtils.ShowCircleIV(ag_addressbook_elv_children_imagetx,imgStr);
        }else {
            ImageUtils.ShowCircleIV(ag_addressbook_elv_children_imagetx,R.mipmap.touxiangm);
        }

        // The listener is set again on each bind, so a reused row opens the chat for the contact
        // it currently shows.
        view.setOnClickListener(v -> {
            RongIM.getInstance().startPrivateChat(mContext, obj.getUserid(), obj.getUsername());
        });


    }



}
