/*
 * Fills one teacher row of a class list from a TTeacherBean: name, circular avatar, a colored
 * subject label, a phone icon only when a number exists, and a message icon that is always hidden.
 * Tapping the row opens a RongIM private chat using the bean's teaserid and teaname.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classteacher;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.TTeacherBean;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import io.rong.imkit.RongIM;

public class ParentMemberViewHolder extends BaseViewHolder<TTeacherBean> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.msg)
    ImageView msg;
    @BindView(R.id.phone)
    ImageView phone;

    public ParentMemberViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_classteacher;
    }

    @Override
    public void onBindViewHolder(View view, TTeacherBean obj) {
        userName.setText(obj.teaname);

        String photo = obj.teaphoto;
        // The avatar URL is the stored photo passed through ImageUtils.getImageUrl and then
        // prefixed with Constants_api.BaseURL.
        photo = ImageUtils.getImageUrl(photo);

        msg.setVisibility(View.INVISIBLE);
        // INVISIBLE rather than GONE keeps the phone slot's space, so rows line up whether or not
        // teatel is empty.
        phone.setVisibility(TextUtils.isEmpty(obj.teatel)?View.INVISIBLE:View.VISIBLE);
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + photo);

        String codename = obj.codename;
        code.setText(codename);

        int color;
        // codename must not be null, since switching on a null String throws NullPointerException;
        // each listed subject name picks its own color and any other name falls back to
        // R.color.qita.
        switch (codename){
            default:
                color = R.color.qita;
                break;
            case "语文":
                color = R.color.yuwen;
                break;
            case "数学":
                color = R.color.shuxue;
                break;
            case "英语":
                color = R.color.yingyu;
                break;
            case "体育":
                color = R.color.tiyu;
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
            case "信息":
                color = R.color.xinxi;
                break;
        }
        code.setBackgroundColor(ContextCompat.getColor(mContext, color));

        // The listener is replaced on every bind, so a recycled row always chats with the teacher
        // it currently shows.
        itemView.setOnClickListener(v -> RongIM.getInstance()
                .startPrivateChat(mContext,obj.teaserid,
                        obj.teaname));
    }
}
