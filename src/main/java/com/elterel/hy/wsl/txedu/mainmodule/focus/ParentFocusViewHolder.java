/*
 * Binds one ParentContractBean to a contact row, showing the name and circular photo. The row's
 * chat button opens a RongIM private chat with that family member. The phone button posts a
 * "click_call_parent" event carrying the bean through mRxManage, leaving the call itself to
 * whoever listens for it. getType supplies the row layout id.
 */
package com.elterel.hy.wsl.txedu.mainmodule.focus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.ParentContractBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

public class ParentFocusViewHolder extends BaseViewHolder<ParentContractBean> {

    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.type)
    TextView type;

    public ParentFocusViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_classteacher;
    }

    @Override
    public void onBindViewHolder(View view, ParentContractBean obj) {
        // The shared row layout has code and type fields that this row does not use, so they are
        // hidden each time it is bound.
        code.setVisibility(View.GONE);
        type.setVisibility(View.GONE);
        //聊天
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chat is keyed by the bean's famID and titled with its name; obj is captured
                // from this bind.
                RongIM.getInstance().startPrivateChat(mContext, obj.getFamID(), obj.getName());
            }
        });
        //打电话
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posts the event with the bean wrapped in an EventUpdateBean.
                mRxManage.post("click_call_parent", new EventUpdateBean<ParentContractBean>(obj));
            }
        });
        userName.setText(obj.getName());
        String photo = obj.getFamPhoto();
        photo = ImageUtils.getImageUrl(photo);
        // The chat button is hidden for the user's own entry; INVISIBLE keeps its space, so the
        // rows stay aligned.
        if (BellSchApplication.getUserInfo().getUserId().equals(obj.getFamID())) {
            msg.setVisibility(View.INVISIBLE);
        } else {
            msg.setVisibility(View.VISIBLE);
        }
        // The photo path is normalized by getImageUrl and then prefixed with BaseURL.
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + photo);
    }
}
