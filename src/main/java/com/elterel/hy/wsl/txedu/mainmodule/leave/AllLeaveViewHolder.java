/*
 * Binds one student's row in the all-leave list, showing the name, a circular avatar, a count
 * badge and a phone icon, and wires two taps. A row tap opens SimpleTrvActivity with the student
 * id and name. A phone tap posts the student's number on mRxManage under "key_call_phone" for
 * whichever subscriber handles calling.
 */
package com.elterel.hy.wsl.txedu.mainmodule.leave;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.mainmodule.SimpleTrvActivity;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class AllLeaveViewHolder extends BaseViewHolder<TAllLeaveBean> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.phone)
    ImageView phone;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.count)
    TextView count;
    public AllLeaveViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_teacherleave_all;
    }

    @Override
    public void onBindViewHolder(View convertView, final TAllLeaveBean obj) {
        userName.setText(obj.stuname);
        String photo = obj.stuphoto;
        // Every "../" in the path returned by ImageUtils becomes "/view/", and the result is then
        // prefixed with BaseURL. For example, "../a.jpg" becomes "/view/a.jpg".
        photo = ImageUtils.getImageUrl(photo)
                .replace("../", "/view/");
        ImageUtils.ShowCircleIV(userTX, Constants_api.BaseURL + photo);
        // The badge is hidden when the count is null, empty or exactly "0". GONE also removes the
        // space the badge would take.
        if (TextUtils.isEmpty(obj.stucon)||"0".equals(obj.stucon)){
            count.setVisibility(View.GONE);
        }else {
            count.setVisibility(View.VISIBLE);
            count.setText(obj.stucon);
        }
        // INVISIBLE, unlike GONE, keeps the icon's space, so rows with and without a number keep
        // the same layout.
        if (TextUtils.isEmpty(obj.stucurrenttel)){
            phone.setVisibility(View.INVISIBLE);
        }else {
            phone.setVisibility(View.VISIBLE);
        }
        // Both listeners are set again on every bind, so a recycled view always acts on the bean
        // it currently shows.
        itemView.setOnClickListener(v ->{
            Intent intent=new Intent(mContext, SimpleTrvActivity.class);
            // Only the part before the first dot is passed. For example, "1024.0" splits into
            // ["1024", "0"] and "1024" is sent.
            intent.putExtra("STUID",obj.stuserid.split("\\.")[0]);
            intent.putExtra("STUNAME",obj.stuname);
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            mContext.startActivity(intent);
        });
        phone.setOnClickListener(v->{
            // Calling is delegated through the "key_call_phone" event; the icon is only shown
            // when the number is not empty.
            mRxManage.post("key_call_phone",obj.stucurrenttel);
        });
    }
}
