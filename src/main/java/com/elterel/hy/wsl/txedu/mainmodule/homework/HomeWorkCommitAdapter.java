/*
 * Turns each HomeWorkCommitBean into one list row: bindView reuses the holder kept in the row's
 * tag, then fills avatar, name, time, text, attachment and buttons for that bean. Reply and delete
 * taps are passed, with the bean's SerID, to the single listener given through
 * setOnReplyClickListener, and do nothing while it is null. Whether a row can be deleted is
 * checked against the logged-in user each time the row is bound.
 */
package com.elterel.hy.wsl.txedu.mainmodule.homework;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.HomeWorkCommitBean;
import com.elterel.hy.wsl.txedu.images.PhotoGrid;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.utils.SimpleBaseAdapter;
import com.elterel.hy.wsl.txedu.view.WrapGridView;

import java.util.List;

/**
 * Rows of a homework's comments, each top-level comment followed by its replies. File type "3" is
 * a voice comment, any other type shows its "|"-joined pictures, if any. Rows built from replies
 * (HomeWorkCommitBean's own constructor) keep senduserid null; only top-level comments can be
 * answered, and only the writer's own rows can be deleted.
 */
public class HomeWorkCommitAdapter extends SimpleBaseAdapter<HomeWorkCommitBean> {
    private OnReplyClickListener listener;

    public HomeWorkCommitAdapter(List<HomeWorkCommitBean> datas, Context context) {
        super(context, datas, R.layout.listview_item_homework_commit);
    }

    public void setDatas(List<HomeWorkCommitBean> datas) {
        this.datas = datas;
        notifyDataSetChanged();
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override
    protected void bindView(View convertView, final HomeWorkCommitBean data) {
        // The holder is built only when a row view arrives without a tag, so findViewById runs
        // once per view, not once per bind.
        CommitHolder holder = (CommitHolder) convertView.getTag();
        if (holder == null) {
            holder = new CommitHolder();
            holder.userTX = (ImageView) convertView.findViewById(R.id.userTX);
            holder.userName = (TextView) convertView.findViewById(R.id.userName);
            holder.timeTV = (TextView) convertView.findViewById(R.id.timeTV);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            holder.gridView = (WrapGridView) convertView.findViewById(R.id.gridView);
            holder.voice = (RelativeLayout) convertView.findViewById(R.id.voice);
            holder.voicePlay = (ImageView) convertView.findViewById(R.id.voice_play);
            holder.reply = (TextView) convertView.findViewById(R.id.reply);
            holder.deleteIMG = (ImageView) convertView.findViewById(R.id.deleteIMG);
            convertView.setTag(holder);
        }
        // Only a null senduserid marks a reply; an empty string still counts as a top-level
        // comment.
        boolean isReply = data.getSenduserid() == null;
        // Replies are set in from their comment and show the replier's photo when there is one.
        convertView.setPadding(isReply ? DensityUtil.dip2px(context, 40) : 0, 0, 0, 0);
        // If senduserphoto is empty a reply falls back to userphoto, and a null photo becomes an
        // empty string because fullUrl calls contains on its argument.
        String photo = isReply && !TextUtils.isEmpty(data.getSenduserphoto()) ? data.getSenduserphoto() : data.getUserphoto();
        ImageUtils.ShowCircleIV(holder.userTX, fullUrl(photo == null ? "" : photo));
        // An empty name or the text "null" shows as "匿名"; on a reply " 回复" is added after it, so a
        // name X reads "X 回复".
        String name = TextUtils.isEmpty(data.getUserName()) || "null".equals(data.getUserName()) ? "匿名" : data.getUserName();
        holder.userName.setText(isReply ? name + " 回复" : name);
        holder.timeTV.setText(data.getEdittime() == null ? "" : data.getEdittime().replace("T", " "));
        String msg = DecodeUtil.getUtf8Str(data.getMsg() == null ? "" : data.getMsg());
        holder.content.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        holder.content.setText(msg);

        // Both attachment views are hidden first because a reused row may still show the previous
        // bean's voice panel or pictures.
        holder.gridView.setVisibility(View.GONE);
        holder.voice.setVisibility(View.GONE);
        String url = data.getUrl();
        if (!TextUtils.isEmpty(url)) {
            // Only file type "3" gets the voice panel, whose click plays the made-absolute URL
            // through PlayerMeidaVoice; any other type passes the raw url string on to
            // PhotoGrid.show.
            if ("3".equals(data.getFileType())) {
                holder.voice.setVisibility(View.VISIBLE);
                holder.voice.setOnClickListener(new PlayerMeidaVoice(context, fullUrl(url), holder.voicePlay));
            } else {
                PhotoGrid.show(holder.gridView, url, context, 80);
            }
        }

        holder.reply.setVisibility(isReply ? View.GONE : View.VISIBLE);
        // Listeners are set anew on every bind, replacing those from the view's previous bean, so
        // a tap reports the SerID of the bean now shown.
        holder.reply.setOnClickListener(v -> {
            if (listener != null) listener.onCommitClickListener(data.getSerID());
        });
        holder.deleteIMG.setVisibility(isMine(data) ? View.VISIBLE : View.GONE);
        holder.deleteIMG.setOnClickListener(v -> {
            if (listener != null) listener.onDeleteClickListener(data.getSerID());
        });
    }

    /**
     * A parent writes in the current student's name, so the student's id marks a parent's rows.
     */
    private boolean isMine(HomeWorkCommitBean data) {
        UserInfo user = BellSchApplication.getUserInfo();
        // With user type "P" and a cached student, the student's id is compared; otherwise, or
        // with no student cached, the user's own id is; a null id matches no row.
        String id = "P".equals(user.getUserType()) && CacheData.stuInfo != null ? CacheData.stuInfo.getStuId() : user.getUserId();
        return id != null && id.equals(data.getUserserid());
    }

    /**
     * Server paths like "../../upload/x.amr" are made absolute; full addresses are kept.
     */
    private static String fullUrl(String url) {
        // This is a plain substring test, so "../.." anywhere in the path adds the BaseURL prefix
        // to whatever ImageUtils.getImageUrl returns; other strings pass through unchanged.
        return url.contains("../..") ? Constants_api.BaseURL + ImageUtils.getImageUrl(url) : url;
    }

    public interface OnReplyClickListener {
        void onCommitClickListener(String serID);

        void onDeleteClickListener(String serID);
    }

    static class CommitHolder {
        ImageView userTX;
        TextView userName;
        TextView timeTV;
        TextView content;
        WrapGridView gridView;
        RelativeLayout voice;
        ImageView voicePlay;
        TextView reply;
        ImageView deleteIMG;
    }
}
