/*
 * Binds one TTeacherBean to a teacher list row, showing the subject label with its colour, the
 * avatar, the name, and chat and call buttons. Tapping the row opens ClassTeacherDetailActivity
 * with the bean as JSON under Constants.BUNDLE_CONTENT, the key that activity reads. A tap on call
 * is posted as a "click_call" event through mRxManage and is not dialled here.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.IM.Chat.LgChatActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.TTeacherBean;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.google.gson.Gson;

import de.hdodenhof.circleimageview.CircleImageView;

public class ClassTeacherViewHolder extends BaseViewHolder<TTeacherBean> {

    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.msg)
    ImageView msg;

    public ClassTeacherViewHolder(View itemView) {
        super(itemView);

    }


    @Override
    public int getType() {
        // Returns the row layout's resource id as this holder's type.
        return R.layout.listview_item_classteacher;
    }

    @Override
    public void onBindViewHolder(View view, TTeacherBean obj) {
        // Listeners are set again on each bind so they use the current obj when the holder is
        // reused for another row.
        msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, LgChatActivity.class);
                intent.putExtra("title", obj.teaname);
                intent.putExtra("sendToken", BellSchApplication.getUserInfo().getSocketToken());
                intent.putExtra("sendType", BellSchApplication.getUserInfo().getUserType());
                intent.putExtra("sendChildID", TextUtils.equals("T", BellSchApplication.getUserInfo().getUserType()) ? "" : CacheData.stuInfo.getStuId());
                intent.putExtra("receiveToken", obj.socketToken);
                intent.putExtra("receiveType", "T");
                intent.putExtra("receiveChildID", "");
                mContext.startActivity(intent);
            }
        });
        phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bean is wrapped in an EventUpdateBean, and whatever subscribes to
                // "click_call" does the dialling.
                mRxManage.post("click_call", new EventUpdateBean<>(obj));
            }
        });
        userName.setText(obj.teaname);
        String photo = obj.teaphoto;
        photo = ImageUtils.getImageUrl(photo);
        // The user's own row hides the chat button; INVISIBLE keeps its space so the row layout
        // does not shift.
        if (BellSchApplication.getUserInfo().getUserId().equals(obj.teaserid))
            msg.setVisibility(View.INVISIBLE);
        else msg.setVisibility(View.VISIBLE);
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + photo);
        String codename = obj.codename;
        code.setText(codename);
        int color = 0;
        // codename must not be null, since a switch on a null String throws NullPointerException.
        switch (codename) {
            case "语文":
                color = R.color.yuwen;
                break;
            case "数学":
                color = R.color.shuxue;
                break;
            case "英语":
                color = R.color.yingyu;
                break;
            case "物理":
                color = R.color.wuli;
                break;
            case "化学":
                color = R.color.hauxue;
                break;
            case "历史":
                color = R.color.lishi;
                break;
            case "政治":
                color = R.color.zhengzhi;
                break;
            case "地理":
                color = R.color.dili;
                break;
            case "体育":
                color = R.color.tiyu;
                break;
            case "信息":
                color = R.color.xinxi;
                break;
            // Any subject not listed above gets the qita colour.
            default:
                color = R.color.qita;
                break;
        }
        // color holds a resource id, so it is resolved to an actual colour value first.
        code.setBackgroundColor(ContextCompat.getColor(mContext, color));
        itemView.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, ClassTeacherDetailActivity.class);
            // The whole bean goes to the detail screen as JSON, so it shows the same data as this
            // row.
            intent.putExtra(Constants.BUNDLE_CONTENT,new Gson().toJson(obj));
            mContext.startActivity(intent);
        });

    }
}
