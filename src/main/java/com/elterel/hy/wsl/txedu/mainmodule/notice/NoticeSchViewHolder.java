/*
 * Binds one school-level notice to the shared notice row. The bean is copied into a NoticeInfo
 * through Gson, and the date, sender, 【校级通知】 title, text or image-text mark, read state and delete
 * button are set from it. Tapping the row first posts a click event through mRxManage and then
 * opens NewModuleItemDetailActivity with the bean as JSON. The delete button only posts a delete
 * event carrying the row position and serid.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.bean.TNoticeSchBean;
import com.elterel.hy.wsl.txedu.info.NoticeInfo;
import com.elterel.hy.wsl.txedu.mainmodule.course.NewModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 校级通知
 */
public class NoticeSchViewHolder extends BaseViewHolder<TNoticeSchBean> {
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.mark)
    ImageView mark;
    @BindView(R.id.markTV)
    TextView markTV;
    @BindView(R.id.readIMG)
    ImageView readIMG;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.sendUser)
    TextView sendUser;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    public NoticeSchViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_notice;
    }

    @Override
    public void onBindViewHolder(View holder, TNoticeSchBean obj) {
        // The Gson round trip yields a separate NoticeInfo, so the 匿名 substitution below does not
        // alter obj, which is what the click event and BUNDLE_CONTENT carry.
        final NoticeInfo data = mGson.fromJson(mGson.toJson(obj), NoticeInfo.class);
        String date = data.getDatetime().replace("T", " ");
        date = DateUtil.getYear(date);
        timeTV.setText(date);

        if (TextUtils.isEmpty(data.getUsername()) || "null".equals(data.getUsername())) {
            data.setUsername("匿名");
        }
        sendUser.setText("通知人" + " " + data.getUsername());

        String fileType = data.getFiletype();
        String type = data.getTypes();
        String title;
        // The prefix is fixed here and does not depend on the types value; type is read only for
        // the delete check.
        title = "【校级通知】";
        SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
        // The span end of 6 equals the length of the six-character prefix, so the title after it
        // keeps its default style.
        str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.unread)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(str);
        markTV.setText("文本通知");
        markTV.setTextColor(mResources.getColor(R.color.noticeT));
        mark.setBackgroundColor(mResources.getColor(R.color.noticeT));
        // A null file type keeps the plain-text mark; the image-text mark needs both type "1" and a file URL.
        if ("1".equals(fileType) && !TextUtils.isEmpty(data.getFileurl())) { //文件类型
            markTV.setText("图文通知");
            markTV.setTextColor(mResources.getColor(R.color.navigationBar));
            mark.setBackgroundColor(mResources.getColor(R.color.navigationBar));
        }

        // An empty or null isread shows the unread icon; any other text counts as read.
        readIMG.setImageResource(TextUtils.isEmpty(data.getIsread()) ?
                R.mipmap.unread : R.mipmap.read);

        // Delete appears only when the notice's userid equals the signed-in user's id and its type
        // is not "7"; a null userid leaves it hidden.
        if (BellSchApplication.getUserInfo().getUserId().equals(data.getUserid())
                && !"7".equals(type)) {
            deleteIMG.setVisibility(View.VISIBLE);
        } else {
            deleteIMG.setVisibility(View.GONE);
        }
        holder.setOnClickListener(v -> {
            // The event is posted before the activity starts, carrying the position at tap time
            // and the original bean.
            mRxManage.post("event_click_sch_notice", new EventUpdateBean<>(getAdapterPosition(), obj));
            Intent intent = new Intent(mContext, NewModuleItemDetailActivity.class);
            intent.setFlags(0);
            intent.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(obj));
            intent.putExtra(Constants.BUNDLE_POSITION, getAdapterPosition());
            // isSystem is put as a boolean and isSch as a String, so each arrives in the extras
            // under that type.
            intent.putExtra("key_is_history", false);
            intent.putExtra("isSystem", false);
            intent.putExtra("isSch", "True");
            mContext.startActivity(intent);
        });

        deleteIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an event is posted here; this holder does not remove the row itself.
                mRxManage.post("delete_notice", new EventUpdateBean<>(getAdapterPosition(), data.getSerid()));
            }
        });
    }

}
