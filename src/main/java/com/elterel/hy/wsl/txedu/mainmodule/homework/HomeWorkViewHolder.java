/*
 * Binds one homework record into a list row. The row shows a coloured subject badge, the decoded
 * title and content, a read or unread marker, the edit time, an attachment count and a delete icon
 * for the record's author. Delete taps are posted through mRxManage with the row position, and row
 * taps open ModuleItemDetailActivity with the record as JSON.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.THomeWorkInfo;
import com.elterel.hy.wsl.txedu.mainmodule.course.ModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.CircleTextView;

/**
 * 根据用户身份显示相应的是否已读标记
 */

public class HomeWorkViewHolder<T extends THomeWorkInfo> extends BaseViewHolder<THomeWorkInfo> {
    @BindView(R.id.icon)
    CircleTextView icon;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.readTX)
    TextView readTX;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.fujian)
    TextView fujian;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;

    public HomeWorkViewHolder(View view) {
        super(view);
    }
    @Override
    public int getType() {
        // Returns the row layout id as this holder's view type.
        return R.layout.listview_item_homework;
    }

    @Override
    public void onBindViewHolder(View view, THomeWorkInfo obj) {

        // Looked up again from the passed view rather than relying on the bound field.
        icon = (CircleTextView) view.findViewById(R.id.icon);
        String type = obj.type;
        icon.setText(type);
        // Precondition: type must be non-null, since a string switch on null throws; subjects not
        // listed get the default colour.
        switch (type) {
            case "数学":
                icon.setBackgroundColor(ContextCompat.getColor(mContext,R.color.shuxue));
                break;
            case "语文":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yuwen));
                break;
            case "英语":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.yingyu));
                break;
            case "物理":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.wuli));
                break;
            case "化学":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.hauxue));
                break;
            case "历史":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.lishi));
                break;
            case "政治":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.zhengzhi));
                break;
            case "地理":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.dili));
                break;
            case "体育":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.tiyu));
                break;
            case "信息":
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.xinxi));
                break;
            default:
                icon.setBackgroundColor(ContextCompat.getColor(mContext, R.color.qita));
                break;
        }
        title.setText(DecodeUtil.getUtf8Str(obj.title));
        String isread;
        // A null or empty isread counts as unread; any other value counts as read.
        if (TextUtils.isEmpty(obj.isread)) {
            isread = "0";
        } else {
            isread = "1";
        }
        // Teachers (type T) always see the read marker; other users see it only when isread is
        // set.
        if(BellSchApplication.getUserInfo().getUserType().equals("T")){
            readIMG.setImageResource(R.mipmap.read);
            readTX.setText("已读");
            readTX.setBackgroundResource(R.drawable.bac_read);
        }else{
            if (isread.equals("1")) {
                readIMG.setImageResource(R.mipmap.read);
                readTX.setText("已读");
                readTX.setBackgroundResource(R.drawable.bac_read);
            } else {
                readIMG.setImageResource(R.mipmap.unread);
                readTX.setText("未读");
                readTX.setBackgroundResource(R.drawable.bac_unread);
            }
        }

        // Only a time containing T is shown, with each T replaced by a space; otherwise timeTV is
        // not set here.
        if (obj.edittime.contains("T")) {
            timeTV.setText(obj.edittime.replace("T"," "));
        }

        content.setText(DecodeUtil.getUtf8Str(obj.contents));
        String imageUrl = obj.url;
        if (!TextUtils.isEmpty(imageUrl)) {
            // Any alse text is removed before splitting on |, so a.jpg|b.jpg counts as 2
            // attachments.
            if (imageUrl.contains("alse")) {
                imageUrl = imageUrl.replace("alse", "");
            }
            String[] image = imageUrl.split("\\|");
            fujian.setText("附件" + image.length + "个");
        } else {
            fujian.setText("附件0个");
        }
        // Only the record's author gets a visible delete icon; everyone else has it hidden.
        if(BellSchApplication.getUserInfo().getUserId().equals(obj.userid)){
            iv_delete.setVisibility(View.VISIBLE);
            iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The position is read at tap time, not bind time, so it matches the row's
                    // current place in the adapter.
                    mRxManage.post("delete_home_work",new EventUpdateBean<>(getAdapterPosition(),obj));
                }
            });
        }else{
            iv_delete.setVisibility(View.GONE);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, ModuleItemDetailActivity.class);
                intent.putExtra(Constants.BUNDLE_CONTENT,mGson.toJson(obj));
                // As with delete, the position is taken at tap time and travels with the JSON
                // record.
                intent.putExtra("key_position",getAdapterPosition());
                intent.setFlags(3);
                mContext.startActivity(intent);
            }
        });
    }
}
