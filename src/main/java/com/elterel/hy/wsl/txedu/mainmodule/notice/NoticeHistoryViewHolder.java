/*
 * Binds one history notice to a row of the shared notice layout. The bean is copied into a
 * NoticeInfo through Gson, and the date, sender, type-prefixed title, text or image-text mark,
 * read icon and delete button are all set from that copy. Tapping the row opens
 * NoticeContentAcitivty with the notice's fields as intent extras, flagged as history.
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
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.info.NoticeInfo;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;

/**
 * 历史通知
 */
public class NoticeHistoryViewHolder extends BaseViewHolder<TNoticeBean> {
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

    public NoticeHistoryViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_notice;
    }

    @Override
    public void onBindViewHolder(View holder, TNoticeBean obj) {
        // Serializing the bean and parsing it back gives a separate NoticeInfo whose fields are
        // matched by JSON name. The 匿名 substitution below therefore changes only this copy, and
        // obj still goes out unchanged in ALLDATA.
        final NoticeInfo data = mGson.fromJson(mGson.toJson(obj), NoticeInfo.class);
        // Requires a non-null datetime; the 'T' between date and time becomes a space before
        // DateUtil.getYear formats it.
        String date = data.getDatetime().replace("T", " ");
        date = DateUtil.getYear(date);
        timeTV.setText(date);

        // A missing name and the literal text "null" are both shown as 匿名, and the click handler
        // later passes that replacement as USERNAME.
        if (TextUtils.isEmpty(data.getUsername()) || "null".equals(data.getUsername())) {
            data.setUsername("匿名");
        }
        sendUser.setText("通知人" + " " + data.getUsername());

        String fileType = data.getFiletype();
        String type = data.getTypes();
        String title;
        // "1" shows the bare title, "7" gets the 【校级通知】 prefix in the unread color, and any other
        // value, null included, falls to the 【系统通知】 prefix in blue.
        if ("1".equals(type)) { // 班级通知
            content.setText(DecodeUtil.getUtf8Str(data.getTitle()));
        } else if ("7".equals(type)) { // 校级通知
            title = "【校级通知】";
            SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
            // The range 0 to 6 covers exactly the six characters of the bracketed prefix, so only
            // the label is colored and set in bold italic.
            str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.unread)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(str);
        } else { // 系统通知
            title = "【系统通知】";
            SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
            str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.blue)), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC), 0, 6, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(str);
        }

        // The plain-text mark is written on every bind, so a row view that was bound earlier to an
        // image-text notice does not keep that mark.
        markTV.setText("文本通知");
        markTV.setTextColor(mResources.getColor(R.color.noticeT));
        mark.setBackgroundColor(mResources.getColor(R.color.noticeT));
        // A null file type keeps the plain-text mark; both a type of "1"
        // and a non-empty file URL are needed for the image-text mark.
        if ("1".equals(fileType) && !TextUtils.isEmpty(data.getFileurl())) { //文件类型
            markTV.setText("图文通知");
            markTV.setTextColor(mResources.getColor(R.color.navigationBar));
            mark.setBackgroundColor(mResources.getColor(R.color.navigationBar));
        }

        // History rows always show the read icon and never offer deletion.
        readIMG.setImageResource(R.mipmap.read);
        deleteIMG.setVisibility(View.GONE);

        // getAdapterPosition is read at tap time, so POSITION is the row's current place in the
        // adapter; APIURL is sent as an empty string.
        holder.setOnClickListener(v -> {
            Intent intent = new Intent(mContext, NoticeContentAcitivty.class);
            intent.putExtra("TITLE", DecodeUtil.getUtf8Str(data.getTitle()));
            intent.putExtra("TIME", data.getDatetime());
            intent.putExtra("USERNAME", data.getUsername());
            intent.putExtra("READ", data.getIsread());
            intent.putExtra("CONTENT", DecodeUtil.getUtf8Str(data.getMsg()));
            intent.putExtra("URL", data.getFileurl());
            intent.putExtra("SERID", data.getSerid());
            intent.putExtra("SENDID", data.getUserid());
            intent.putExtra("HTMLURL", data.getHtmlurl());
            intent.putExtra("POSITION", getAdapterPosition());
            intent.putExtra("ALLDATA", mGson.toJson(obj));
            intent.putExtra("APIURL", ""); //接口链接
            intent.putExtra("key_is_history", Constants.TRUE);
            mContext.startActivity(intent);
        });
    }
}
