/*
 * Binds one system notice to the shared notice row. The bean is copied into a NoticeInfo through
 * Gson, and the title is then prefixed with the bracketed notice_system string in blue. Read and
 * delete state are set per item. Tapping posts click_system_notice through mRxManage and opens
 * NewModuleItemDetailActivity with the bean as JSON; the delete button posts delete_notice with
 * the position and serid.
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
import com.elterel.hy.wsl.txedu.bean.TNoticeSystemBean;
import com.elterel.hy.wsl.txedu.info.NoticeInfo;
import com.elterel.hy.wsl.txedu.mainmodule.course.NewModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 系统通知
 */
public class NoticeSystemViewHolder extends BaseViewHolder<TNoticeSystemBean> {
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


    public NoticeSystemViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_notice;
    }

    @Override
    public void onBindViewHolder(View holder, final TNoticeSystemBean obj) {
        // The copy keeps the 匿名 substitution below out of obj, which is what the click event and
        // BUNDLE_CONTENT serialize.
        final NoticeInfo data = mGson.fromJson(mGson.toJson(obj), NoticeInfo.class);
        String date = data.getDatetime().replace("T", " ");
        date = DateUtil.getYear(date);
        timeTV.setText(date);

        if (TextUtils.isEmpty(data.getUsername()) || "null".equals(data.getUsername())) {
            data.setUsername("匿名");
        }
        sendUser.setText("通知人" + " " + data.getUsername());

        String fileType = data.getFiletype();
        String title;
        // The label comes from the notice_system string resource, while the styled span is fixed
        // to the first six characters of the result.
        title = "【" + mContext.getString(R.string.notice_system) + "】";
        SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
        str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.blue)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        content.setText(str);

        // The image-text mark here depends only on a non-empty file URL; the file type is not
        // consulted.
        markTV.setText("文本消息");
        markTV.setTextColor(mResources.getColor(R.color.noticeT));
        mark.setBackgroundColor(mResources.getColor(R.color.noticeT));
        if (!TextUtils.isEmpty(data.getFileurl())) { //文件类型
            markTV.setText("图文消息");
            markTV.setTextColor(mResources.getColor(R.color.navigationBar));
            mark.setBackgroundColor(mResources.getColor(R.color.navigationBar));
        }

        // An empty or null isread shows the unread icon; any other text counts as read.
        readIMG.setImageResource(TextUtils.isEmpty(data.getIsread()) ?
                R.mipmap.unread : R.mipmap.read);

        // There is no type check here, so every notice whose userid matches the signed-in user
        // shows the delete button.
        if (BellSchApplication.getUserInfo().getUserId().equals(data.getUserid())) {
            deleteIMG.setVisibility(View.VISIBLE);
        } else {
            deleteIMG.setVisibility(View.GONE);
        }

        holder.setOnClickListener(v -> {
            // The event is posted under click_system_notice, a different key from the school
            // holder's, and goes out before the detail activity opens.
            mRxManage.post("click_system_notice", new EventUpdateBean<>(getAdapterPosition(), obj));
            Intent intent = new Intent(mContext, NewModuleItemDetailActivity.class);
            intent.setFlags(0);
            intent.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(obj));
            intent.putExtra(Constants.BUNDLE_POSITION, getAdapterPosition());
            intent.putExtra("key_is_history", false);
            // isSystem is the String "True" here, and no isSch extra is added.
            intent.putExtra("isSystem", "True");
            mContext.startActivity(intent);

        });

        deleteIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The delete_notice key and the payload of position and serid are the same as in
                // the school holder.
                mRxManage.post("delete_notice", new EventUpdateBean<>(getAdapterPosition(), data.getSerid()));
            }
        });
    }
}
