/*
 * Binds one notice list row from a TNoticeBean. The bean is copied into a NoticeInfo through Gson,
 * and its fields fill the date, sender, title, notice-kind marker and read icon. The row then
 * takes one of three states. A load error shows delete and reload, and reload restarts
 * UpLoadModuleService. An upload in progress shows only the spinner and ignores taps. Otherwise
 * delete is shown only to the poster, and a tap opens NewModuleItemDetailActivity. A delete tap
 * posts a "delete_notice" event through mRxManage. For an errored item, it first drops the
 * matching entries from the shared ModuleCache list.
 */
package com.elterel.hy.wsl.txedu.mainmodule.notice;

import android.content.Intent;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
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
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.info.NoticeInfo;
import com.elterel.hy.wsl.txedu.mainmodule.course.NewModuleItemDetailActivity;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.ProgressCircular;

import java.util.ArrayList;

public class NoticeViewHolder extends BaseViewHolder<TNoticeBean> {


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
    @BindView(R.id.progress)
    ProgressCircular mProgress;
    @BindView(R.id.reload)
    TextView mReload;

    public NoticeViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_notice;
    }

    @Override
    public void onBindViewHolder(View view, TNoticeBean obj) {
        // Serializing the bean and parsing the JSON back as NoticeInfo matches fields by JSON
        // name, which gives access to NoticeInfo's getters.
        NoticeInfo data = mGson.fromJson(mGson.toJson(obj), NoticeInfo.class);
        // The "T" separator in the timestamp becomes a space before DateUtil.getYear formats the
        // text.
        String date = data.getDatetime().replace("T", " ");
        date = DateUtil.getYear(date);
        timeTV.setText(date);
        sendUser.setText("通知人 " + data.getUsername());
        String fileType = data.getFiletype();
        String type = data.getTypes();
        // Type "1" shows the bare decoded title. Type "7" and every other value, including null,
        // get a prefixed title. "1".equals keeps a null type from throwing.
        if("1".equals(type)){
            content.setText(DecodeUtil.getUtf8Str(data.getTitle()));
        }else if("7".equals(type)){
            String title = "【校级通知】";
            SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
            // Both spans cover only [0, title.length()), so the decoded title after the prefix
            // keeps the default style. Type 7 colours the prefix with unread and other types with
            // blue.
            str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.unread)),0,title.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,title.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(str);
        }else {
            String title = "【系统通知】";
            SpannableString str = new SpannableString(title + DecodeUtil.getUtf8Str(data.getTitle()));
            str.setSpan(new ForegroundColorSpan(mResources.getColor(R.color.blue)),0,title.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            str.setSpan(new StyleSpan(Typeface.BOLD_ITALIC),0,title.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            content.setText(str);
        }


        // The text-notice marker is the default. It is replaced only when filetype is "1" and
        // there is either a non-empty file URL or at least one image URL.
        markTV.setText("文本通知");
        markTV.setTextColor(mResources.getColor(R.color.noticeT));
        mark.setBackgroundColor(mResources.getColor(R.color.noticeT));
        if ("1".equals(fileType)) {
            if (!TextUtils.isEmpty(data.getFileurl()) || obj.imgFileUrl.size() > 0) {
                markTV.setText("图文通知");
                markTV.setTextColor(mResources.getColor(R.color.navigationBar));
                mark.setBackgroundColor(mResources.getColor(R.color.navigationBar));
            }
        }
        String packageName = mContext.getApplicationContext().getPackageName();
        // Users whose type is "T" always get the read icon. Other users get read when isread is
        // non-empty and unread otherwise. Both icons are looked up by name among the app's
        // mipmaps.
        if (BellSchApplication.getUserInfo().getUserType().equals("T")) {
            readIMG.setImageResource(mResources.getIdentifier("read", "mipmap",packageName));
        } else {
            if (!TextUtils.isEmpty(data.getIsread())) {
                readIMG.setImageResource(view.getContext().getApplicationContext().getResources().getIdentifier("read", "mipmap",packageName));
            } else {
                readIMG.setImageResource(view.getContext().getApplicationContext().getResources().getIdentifier("unread", "mipmap",packageName));
            }
        }
        // The listener captures this bind's obj and data. Rebinding the holder replaces it, so a
        // click always acts on the item currently shown.
        deleteIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only errored items are purged from the shared cache. Every entry whose serid
                // equals this item's serid is removed before the event is sent.
                if (obj.isLoadError) {
                    for (int i = 0; i < ModuleCache.sListCacche.get(TNoticeBean.key).size(); i++) {
                        if (((TNoticeBean) ModuleCache.sListCacche.get(TNoticeBean.key).get(i)).serid.equals(obj.serid)) {
                            ModuleCache.sListCacche.get(TNoticeBean.key).remove(i);
                        }
                    }
                }
                //通知公告删除
                mRxManage.post("delete_notice", new EventUpdateBean<>(getAdapterPosition(), data.getSerid()));
            }
        });
        // The error state returns early and skips the upload and normal setup below. Clearing the
        // row's click listener stops a failed item from opening the detail screen.
        if (obj.isLoadError) {
            deleteIMG.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
            mReload.setVisibility(View.VISIBLE);
            mReload.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reload sends the bean's title, message, date, id, send flag and images to
                    // the upload service with flag "0". The cast needs imgFileUrl to be an
                    // ArrayList, or it throws ClassCastException.
                    Intent intent = new Intent(itemView.getContext(), UpLoadModuleService.class);
                    intent.putExtra("flag", "0");
                    intent.putExtra("title", obj.title);
                    intent.putExtra("content", obj.msg);
                    intent.putExtra("date", obj.datetime);
                    intent.putExtra("id", obj.serid);
                    intent.putExtra("send_msg", obj.isSendMsg);
                    intent.putStringArrayListExtra("img", (ArrayList<String>) obj.imgFileUrl);
                    itemView.getContext().startService(intent);
                    // The spinner replaces the reload link right away. The row changes again only
                    // when the adapter rebinds it.
                    mReload.setVisibility(View.GONE);
                    mProgress.setVisibility(View.VISIBLE);
                }
            });
            view.setOnClickListener(null);
            return;
        }
        // Holders are reused, so a reload link left visible by an earlier errored item has to be
        // hidden here.
        mReload.setVisibility(View.GONE);
        // While uploading, the row shows only the spinner, hides delete and ignores taps until it
        // is rebound.
        if (obj.isUpLoad) {
            mProgress.setVisibility(View.VISIBLE);
            deleteIMG.setVisibility(View.GONE);
            view.setOnClickListener(null);
            return;
        } else {
            mProgress.setVisibility(View.GONE);
        }
        // Only the notice's own poster, matched by user id, can see the delete button.
        if (BellSchApplication.getUserInfo().getUserId().equals(data.getUserid())) {
            deleteIMG.setVisibility(View.VISIBLE);
        } else {
            deleteIMG.setVisibility(View.GONE);
        }
        // The detail screen gets the whole bean as JSON, the row's position at tap time and
        // "ISHISTORY" set to "False".
        view.setOnClickListener(v->{
            Intent intent1 = new Intent(mContext, NewModuleItemDetailActivity.class);
            intent1.setFlags(0);
            intent1.putExtra(Constants.BUNDLE_CONTENT, mGson.toJson(obj));
            intent1.putExtra(Constants.BUNDLE_POSITION, getAdapterPosition());
            intent1.putExtra("ISHISTORY", "False");
            mContext.startActivity(intent1);
        });

    }
}
