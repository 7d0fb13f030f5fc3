/*
 * Binds one class-activity entry (ClassWorkInfo) onto a list row: the avatar, the teacher name,
 * the title, a block that depends on the entry type (image grid, video thumbnail, voice player,
 * text only or link), a relative time, a delete button, the praise line and the comment list. Taps
 * do not change data here. They post named events through mRxManage, carrying the adapter position
 * and the entry or comment, for a subscriber elsewhere to handle. Video thumbnails are built on an
 * IO thread and applied only if the VideoIMG tag still holds the same URL, because rows are
 * reused. The share/like/comment popup is rebuilt by initPopupWindow, whose measured size is used
 * to place it, and CommentAdapter draws each comment with the speaker's name coloured.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.info.ClassWorkCommentInfo;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.utils.SnackBarUtil;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Description:课堂动态
 */

public class ClassWorkViewHolder extends BaseViewHolder<ClassWorkInfo> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.typeView)
    View typeView;
    @BindView(R.id.typeTX)
    TextView typeTX;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.fytPlayVideo) //视频
    FrameLayout fytPlayVideo;
    @BindView(R.id.VideoIMG)
    ImageView VideoIMG;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.fytShowView) //布局
    FrameLayout fytShowView;
    @BindView(R.id.rytVideo)
    RelativeLayout rytVideo;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.voice_play)
    ImageView voice_play;
    @BindView(R.id.voice)
    RelativeLayout voice;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.txtLink)
    TextView txtLink;
    @BindView(R.id.rlLink)
    RelativeLayout rlLink;
    @BindView(R.id.frame_type)
    FrameLayout frame_type;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;
    @BindView(R.id.showPop)
    ImageView showPop;
    @BindView(R.id.iv_like)
    ImageView iv_like;
    @BindView(R.id.praisePeople)
    TextView praisePeople;
    @BindView(R.id.iv_line)
    ImageView iv_line;
    @BindView(R.id.listView)
    NoScrollListView listView;
    /**
     * The popup and its measured size. initPopupWindow fills in the width and height, and the
     * showPop handler uses them as drop-down offsets.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowHeight;
    private int mShowMorePopupWindowWidth;
    /**
     * Written only in the video branch, so after binding another type it still holds the last
     * video URL.
     */
    String videoUrl;
    int result;
    private AnimatorSet mAnimatorSet;
    private int commentPosition;

    public ClassWorkViewHolder(View view) {
        super(view);
    }

    @Override
    public int getType() {
        // Layout resource for this row type.
        return R.layout.listview_item_classwork;
    }

    @Override
    public void onBindViewHolder(View itemView, ClassWorkInfo classWorkInfo) {
        // A non-empty apiUrl switches the row to the other domain. Constants_api.SERVER in media
        // URLs is replaced with the user's doname, and ownership for delete is checked against
        // getOlderUserId instead of getUserId.
        String apiUrl = classWorkInfo.getApiUrl();
        String doname = BellSchApplication.getUserInfo().getDoname();
        String photo = ImageUtils.getImageUrl(classWorkInfo.getUserphoto());// 显示图像
        if (!TextUtils.isEmpty(classWorkInfo.getApiUrl())) {
            // The host prefix is swapped for doname, then the result goes through getImageUrl
            // again.
            photo = photo.replace(Constants_api.SERVER, doname);
            photo = ImageUtils.getImageUrl(photo);
        }
        ImageUtils.ShowCircleIV(userTX, photo);

        String name = classWorkInfo.getUsername() + " 老师"; //姓名
        SpannableString str = new SpannableString(name);
        // Only the " 老师" suffix gets the 13dp size (true means dip units). For a one-character
        // username the name has length 4, so the span covers [1, 4).
        str.setSpan(new AbsoluteSizeSpan(13, true),
                classWorkInfo.getUsername().length(), str.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        userName.setText(str);

        final String strTitle = classWorkInfo.getTitle();// 标题
        // getTitle must not be null; an empty title hides the view.
        if (strTitle.length() != 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(DecodeUtil.getUtf8Str(strTitle));
        } else {
            title.setVisibility(View.GONE);
        }

        // The holder is reused, so every type-specific view is reset before the switch; otherwise
        // views from the previous entry would stay visible. Clearing the tag also makes any
        // pending thumbnail from an earlier bind drop itself.
        gridView.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        rytVideo.setVisibility(View.GONE);
        VideoIMG.setTag(R.id.VideoIMG, null);
        iv_start.setVisibility(View.GONE);//播放按钮
        rlLink.setVisibility(View.GONE);
        frame_type.setVisibility(View.VISIBLE);
        final String filetype = classWorkInfo.getFiletype();//消息类型
        // A filetype outside "1" to "5" matches no case. All media blocks stay hidden, frame_type
        // stays visible, and typeTX keeps whatever text and colour it had before.
        switch (filetype) {
            // 图文
            case "1":
                typeTX.setText("图文活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.noticeT));
                typeView.setBackgroundResource(R.color.noticeT);

                // The URL field is a pipe-separated list, so "a.jpg|b.jpg" gives two grid images.
                // split takes a regex, which is why the pipe is escaped.
                final String[] urlArray = classWorkInfo.getUrl().split("\\|");
                gridView.setVisibility(View.VISIBLE);

                ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, mContext, classWorkInfo.getApiUrl(),
                        BellSchApplication.getUserInfo().getDoname(), 10);
                gridView.setWrapAdapter(morePicAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                        Bundle bundle = new Bundle();
                        // The viewer gets the tapped index, the whole array and apiUrl so it can
                        // rebuild the same image URLs.
                        bundle.putInt("position", position);
                        bundle.putStringArray("img", urlArray);
                        bundle.putString("apiurl", apiUrl);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);
                    }
                });

                break;
            // 视频
            case "2":
                rytVideo.setVisibility(View.VISIBLE);

                VideoIMG.setImageResource(R.mipmap.vdimg);
                typeTX.setText("视频活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.zhengzhi));
                typeView.setBackgroundResource(R.color.zhengzhi);

                DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
                // Thumbnail width is the screen width minus 40dp; for 1080px at density 3 that is
                // 1080 - 120 = 960px, with a height of 200dp.
                final int width = dm.widthPixels - DensityUtil.dip2px(mContext, 40);
                // When apiUrl is set, the SERVER prefix is swapped for doname. A URL without
                // "/upload" is then used exactly as given, which overrides both steps.
                videoUrl = Constants_api.SERVER + ImageUtils.getImageUrl(classWorkInfo.getUrl());
                if (!TextUtils.isEmpty(apiUrl)) {
                    videoUrl = videoUrl.replace(Constants_api.SERVER, doname);

                }

                if (!classWorkInfo.getUrl().contains("/upload")) {
                    videoUrl = classWorkInfo.getUrl();
                }
                final String thumbUrl = videoUrl;
                // The tag records which URL this holder expects, so the async result can check it
                // is still current.
                VideoIMG.setTag(R.id.VideoIMG, thumbUrl);
                // The subscription is registered with mRxManage. Thumbnail decoding runs on the IO
                // scheduler, and the bitmap is applied on the main thread.
                mRxManage.add(Observable.just(videoUrl)
                        .subscribeOn(Schedulers.io())
                        .map(s -> VideoUtil.createVideoThumbnail(s, width, DensityUtil.dip2px(mContext, 200)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {
                            // The holder may have been rebound to another entry while decoding
                            // ran, so a stale bitmap is discarded.
                            if (!thumbUrl.equals(VideoIMG.getTag(R.id.VideoIMG))) {
                                return;
                            }
                            VideoIMG.setImageBitmap(bitmap);
                            iv_start.setVisibility(View.VISIBLE);
                        }, throwable -> KLog.e(throwable.toString())));

                // The listeners capture a final copy because the videoUrl field is overwritten by
                // later binds.
                final String finalVideoUrl = videoUrl;
                iv_start.setOnClickListener((View v) -> {// 播放视频
                    goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(classWorkInfo.getTitle()));
                });
                VideoIMG.setOnClickListener((View v) -> {// 播放视频
                    goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(classWorkInfo.getTitle()));
                });
                break;
            // 音频
            case "3":
                typeTX.setText("语音活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.xinxi));
                typeView.setBackgroundResource(R.color.xinxi);
                voice.setVisibility(View.VISIBLE);

                // Voice URLs use the BaseURL prefix instead of SERVER. apiUrl.length() requires
                // apiUrl to be non-null here, unlike the TextUtils.isEmpty checks.
                String voiceUrl = Constants_api.BaseURL + ImageUtils.getImageUrl(classWorkInfo.getUrl());
                if (apiUrl.length() != 0) {
                    voiceUrl = voiceUrl.replace(Constants_api.SERVER, doname);
                    voiceUrl = ImageUtils.getImageUrl(voiceUrl);
                }
                if (!classWorkInfo.getUrl().contains("/upload")) {
                    voiceUrl = classWorkInfo.getUrl();
                }
                // A new PlayerMeidaVoice is made each bind, given the URL and the play icon it
                // drives.
                voice.setOnClickListener(new PlayerMeidaVoice(mContext, voiceUrl, voice_play));
                break;
            // 文字
            case "4":
                // Text-only entries hide the whole media frame.
                frame_type.setVisibility(View.GONE);
                typeTX.setText("文字活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.read));
                typeView.setBackgroundResource(R.color.read);
                break;
            // 链接
            case "5":
                typeTX.setText("链接活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.classwork_link));
                typeView.setBackgroundResource(R.color.classwork_link);
                rlLink.setVisibility(View.VISIBLE);
                // For links the title is shown inside the link row, and the separate title view is
                // hidden.
                txtLink.setText(DecodeUtil.getUtf8Str(strTitle));
                txtLink.setEnabled(false);
                title.setVisibility(View.GONE);
                rlLink.setOnClickListener((View v) -> {
                    Intent intentLink = new Intent(mContext, IncludeWebActivity.class);
                    // The raw URL is passed on without any SERVER or doname rewriting.
                    intentLink.putExtra("url", classWorkInfo.getUrl());
                    mContext.startActivity(intentLink);
                });
                break;
        }

        // 计算时间
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            // A 'T' between date and time becomes a space, and slashes become dashes, so both
            // server formats match the pattern above.
            String time = classWorkInfo.getTime().replace("T", " ").replace("/", "-");
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing fails, date stays null and the raw server time is shown instead.
        String time = date != null ? DateUtil.getDescriptionTimeFromTimestamp(date.getTime()) : classWorkInfo.getTime();
        timeTV.setText(time);

        // 点击删除
        final String userid = classWorkInfo.getUserid();
        // The delete button shows only when the poster's id matches the current user's id for the
        // domain in use.
        if (!TextUtils.isEmpty(apiUrl)) {
            if (userid.equals(BellSchApplication.getUserInfo().getOlderUserId())) {
                deleteIMG.setVisibility(View.VISIBLE);
            } else {
                deleteIMG.setVisibility(View.GONE);
            }
        } else {
            if (userid.equals(BellSchApplication.getUserInfo().getUserId())) {
                deleteIMG.setVisibility(View.VISIBLE);
            } else {
                deleteIMG.setVisibility(View.GONE);
            }
        }
        // 删除
        deleteIMG.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getAdapterPosition is read at click time, so the posted position follows later
                // moves of the row.
                mRxManage.post("delete_class_wrok", new EventUpdateBean<>(getAdapterPosition(), classWorkInfo.getSerid()));
            }
        });

        //点赞
        String parise = classWorkInfo.getPraiserPeople();
        // getPraiserPeople must be non-null. An empty string hides both the names and the like
        // icon.
        if (parise.length() != 0) {
            praisePeople.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.VISIBLE);
            praisePeople.setText(parise);
        } else {
            praisePeople.setVisibility(View.GONE);
            iv_like.setVisibility(View.GONE);
        }

        //评论
        final List<ClassWorkCommentInfo> commentInfoList = classWorkInfo.getList();
        // getList must be non-null. For an empty list the view is hidden but the item listener
        // below is still set.
        if (commentInfoList.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(commentInfoList);
            listView.setAdapter(commentAdapter);
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The parent entry's serid is stored on the comment so the reply handler knows
                // which entry it belongs to.
                ClassWorkCommentInfo commentInfo = commentInfoList.get(position);
                commentInfo.setRealSerid(classWorkInfo.getSerid());
                mRxManage.post("replay_class_wrok", new EventUpdateBean<ClassWorkCommentInfo>(getAdapterPosition(), commentInfo));
            }
        });

        //显示泡泡
        showPop.setOnClickListener((View v) -> {
            // The popup is rebuilt each time it is opened, so its listeners act on the entry
            // currently bound to this holder.
            if (mMorePopupWindow == null || !mMorePopupWindow.isShowing()) {
                initPopupWindow(classWorkInfo);
            }
            // Right after initPopupWindow the popup is not showing, so the first tap shows it and
            // the next tap dismisses it.
            if (mMorePopupWindow.isShowing()) {
                mMorePopupWindow.dismiss();
            } else {
                // X shifts left by the popup width. Y moves up by half of (popup height + button
                // height), which centres the popup on the button: with a 120px popup and a 40px
                // button, the offset is -80.
                mMorePopupWindow.showAsDropDown(showPop, -mShowMorePopupWindowWidth,
                        -(mShowMorePopupWindowHeight + showPop.getHeight()) / 2);
            }
        });
    }

    /**
     * Starts the player with the URL and decoded title as the "video_url" and "video_title"
     * extras.
     */
    private void goPlayVideo(String finalVideoUrl, String title) {
        Intent playVideo = new Intent(mContext, PlayerVideoActivity.class);
        playVideo.putExtra("video_url", finalVideoUrl);
        playVideo.putExtra("video_title", title);
        mContext.startActivity(playVideo);
    }

    //初始化popupwindow
    private void initPopupWindow(ClassWorkInfo classWorkInfo) {
        // A background drawable plus outside-touchable lets a touch outside the popup dismiss it.
        View contentView = View.inflate(mContext, R.layout.pop_classwork, null);
        mMorePopupWindow = new PopupWindow(contentView, LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), ""));
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);

        // The content is measured with UNSPECIFIED specs because the popup has no size until
        // shown; the stored size feeds the offsets in the showPop handler.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        mShowMorePopupWindowWidth = contentView.getMeasuredWidth();
        mShowMorePopupWindowHeight = contentView.getMeasuredHeight();

        View parent = mMorePopupWindow.getContentView();
        LinearLayout share = (LinearLayout) parent.findViewById(R.id.share);
        LinearLayout like = (LinearLayout) parent.findViewById(R.id.zan);
        LinearLayout comment = (LinearLayout) parent.findViewById(R.id.comment);

        //图文、文字可以分享
        if (classWorkInfo.getFiletype().equals("1") || classWorkInfo.getFiletype().equals("4")) {
            share.setOnClickListener((View v) -> {
                mRxManage.post("share_class_wrok", classWorkInfo);
                mMorePopupWindow.dismiss();
            });
        } else {
            //其他类型不支持分享
            if (classWorkInfo.getFiletype().equals("2")) {
                share.setOnClickListener((View v) -> {
                    SnackBarUtil.showLongWithClick(listView, "暂时只支持图文分享,不支持分享其他", "知道了", null);
                });
            } else {
                share.setOnClickListener((View v) -> {
                    SnackBarUtil.showLongWithClick(listView, "暂时只支持图文分享,不支持分享其他", "知道了", null);
                });
            }
        }

        // The position is captured when the popup is built, not when like or comment is tapped,
        // unlike the delete handler.
        final EventUpdateBean<ClassWorkInfo> bean = new EventUpdateBean<ClassWorkInfo>(getAdapterPosition(), classWorkInfo);

        //赞
        like.setOnClickListener((View v) -> {
            mRxManage.post("like_class_wrok", bean);
            mMorePopupWindow.dismiss();
        });

        //评论
        comment.setOnClickListener((View v) -> {
            mRxManage.post("commit_class_wrok", bean);
            mMorePopupWindow.dismiss();
        });
    }

    /**
     * Backs the comment list. getItem and getItemId return fixed values, since the click handler
     * reads commentInfoList directly.
     */
    class CommentAdapter extends BaseAdapter {
        private List<ClassWorkCommentInfo> commentInfoList;

        private CommentAdapter(List<ClassWorkCommentInfo> commentInfoList) {
            this.commentInfoList = commentInfoList;
        }

        @Override
        public int getCount() {
            return commentInfoList.size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            commentPosition = position;
            CommentHolder holder;
            // Rows are recycled: a new view stores its CommentHolder in the tag, and a reused view
            // gets it back from there.
            if (convertView == null) {
                holder = new CommentHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.listview_item_classwork_comment, parent, false);
                holder.comment = (TextView) convertView.findViewById(R.id.commentTV);
                convertView.setTag(holder);
            } else {
                holder = (CommentHolder) convertView.getTag();
            }

            ClassWorkCommentInfo commentInfo = commentInfoList.get(position);

            String text = DecodeUtil.getUtf8Str(commentInfo.getCommentStr());
            // The text is split on the full-width colon. "A：hi" gives two parts and "A" is
            // coloured. A colon inside the message gives three parts, so that text is left plain.
            String arrays[] = text.split("：");//名字 + 全角冒号 + 发言
            if (arrays.length == 2) {
                String name = arrays[0];
                SpannableString str = new SpannableString(text);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.circle_name)),
                        0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.comment.setText(str);
            } else {
                // Without exactly one colon, the decoded comment is shown without colouring.
                holder.comment.setText(text);
            }
            return convertView;
        }
    }

    /**
     * Caches the comment TextView so findViewById runs once per row view.
     */
    class CommentHolder {
        TextView comment;
    }

}
