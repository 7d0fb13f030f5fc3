/*
 * Fills one list row for a class-work history post: the author's avatar and name, an optional
 * title, a coloured type badge, and a media area chosen by filetype ("1" image grid, "2" video,
 * "3" voice, "4" text only, "5" link). It also fills the relative post time, the praise line and a
 * comment list. Because rows are recycled, onBindViewHolder first hides every media section and
 * then lets the switch turn on the one that applies. When the post carries an apiUrl,
 * server-relative addresses are moved from Constants_api.SERVER to the user's doname host. Video
 * thumbnails are built off the main thread, and a view tag drops results that arrive for a row
 * that has since been rebound.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.SpannableString;
import android.text.Spanned;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants_api;
import com.elterel.hy.wsl.txedu.bean.ClassWorkBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.info.ClassWorkCommentInfo;
import com.elterel.hy.wsl.txedu.mainmodule.IncludeWebActivity;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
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

public class ClassWorkHistoryViewHolder extends BaseViewHolder<ClassWorkBean> {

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
    @BindView(R.id.fytPlayVideo)
    FrameLayout fytPlayVideo;
    @BindView(R.id.VideoIMG)
    ImageView VideoIMG;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.fytShowView)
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


    public ClassWorkHistoryViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_classwork;
    }

    @Override
    public void onBindViewHolder(View view, ClassWorkBean classWorkInfo) {
        String apiUrl = classWorkInfo.getApiUrl();
        String doname = BellSchApplication.getUserInfo().getDoname();
        // The avatar path is prefixed with SERVER. If apiUrl is non-empty, every occurrence of
        // SERVER is then swapped for doname, so a path "/a.jpg" ends up as doname + "/a.jpg".
        String photo = ImageUtils.getImageUrl(classWorkInfo.getUserphoto());
        photo = Constants_api.SERVER + photo;
        if (!TextUtils.isEmpty(classWorkInfo.getApiUrl())) {
            photo = photo.replace(Constants_api.SERVER, doname);
        }
        //加载圆形图片
        ImageUtils.ShowCircleIV(userTX, photo);
        String name = classWorkInfo.getUsername();
        // An empty name or the literal text "null" falls back to the anonymous label before the
        // teacher suffix is appended.
        if (TextUtils.isEmpty(name) || "null".equals(name)) {
            name = "匿名";
        }
        // nameLength is captured before the suffix is added, so the 13dp size span covers only the
        // suffix. For example, "张三" has length 2 and becomes "张三 老师", so the span covers positions
        // 2 to 5, which is " 老师".
        int nameLength = name.length();
        name = name + " 老师";
        SpannableString str = new SpannableString(name);
        str.setSpan(new AbsoluteSizeSpan(13, true),
                nameLength, str.length(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        userName.setText(str);
        String strTitle = classWorkInfo.getTitle();
        // getTitle must be non-null. An empty title hides the title view instead of showing a
        // blank line.
        if (strTitle.length() != 0) {
            title.setVisibility(View.VISIBLE);
            title.setText(DecodeUtil.getUtf8Str(strTitle));
        } else {
            title.setVisibility(View.GONE);
        }
        // Every optional section is reset here because this view may still show a previous post's
        // media. Clearing the VideoIMG tag makes any thumbnail still loading for the old post fail
        // its tag check.
        gridView.setVisibility(View.GONE);
        voice.setVisibility(View.GONE);
        rytVideo.setVisibility(View.GONE);
        VideoIMG.setTag(R.id.VideoIMG, null);
        iv_start.setVisibility(View.GONE);
        rlLink.setVisibility(View.GONE);

        //框
        frame_type.setVisibility(View.VISIBLE);
        String filetype = classWorkInfo.getFiletype();
        // filetype must be non-null for the string switch. Any value other than "1" to "5" matches
        // no case, so all media sections stay hidden and the badge text and colour are not updated
        // on this bind.
        switch (filetype) {
            case "1":   //图文活动
                typeTX.setText("图文活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.noticeT));
                typeView.setBackgroundResource(R.color.noticeT);
                // The pipe is escaped because split takes a regex. For example, "a.jpg|b.jpg"
                // yields two entries, which feed both the grid and the viewer opened on click.
                final String[] urlArray = classWorkInfo.getUrl().split("\\|");
                gridView.setVisibility(View.VISIBLE);
                ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, mContext, classWorkInfo.getApiUrl(), BellSchApplication.getUserInfo().getDoname(), 10);
                gridView.setWrapAdapter(morePicAdapter);
                // Tapping a grid cell opens PhotoVPagerActivity with the tapped index, the whole
                // URL array and apiUrl, so the viewer can page through every image of this post.
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putInt("position", position);
                        bundle.putStringArray("img", urlArray);
                        bundle.putString("apiurl", apiUrl);
                        intent.putExtras(bundle);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case "2":  //视频活动
                rytVideo.setVisibility(View.VISIBLE);
                VideoIMG.setImageResource(R.mipmap.vdimg);
                typeTX.setText("视频活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.zhengzhi));
                typeView.setBackgroundResource(R.color.zhengzhi);
                DisplayMetrics metric = mContext.getResources().getDisplayMetrics();
                // The thumbnail is the screen width minus 40dp of margins, and 200dp high (see the
                // map step below).
                int width = metric.widthPixels - DensityUtil.dip2px(mContext, 40);     // 屏幕宽度减去边距（像素）
                // "../.." is rewritten to "/EC" under SERVER. For example, "../../v/a.mp4" becomes
                // SERVER + "/EC/v/a.mp4". With a non-empty apiUrl, SERVER becomes doname and every
                // "/EC" is removed, giving doname + "/v/a.mp4". This needs apiUrl to be non-null.
                String videoUrl = Constants_api.SERVER + classWorkInfo.getUrl().replace("../..", "/EC");
                if (apiUrl.length() != 0) {
                    videoUrl = videoUrl.replace(Constants_api.SERVER, doname).replace("/EC", "");
                }
                final String thumbUrl = videoUrl;
                // The tag records which URL this row expects, so that a thumbnail finishing after
                // the row was rebound can be recognised as stale.
                VideoIMG.setTag(R.id.VideoIMG, thumbUrl);
                // Thumbnail creation runs on the io scheduler and the bitmap is delivered on the
                // main thread. The subscription is handed to mRxManage.
                mRxManage.add(Observable.just(videoUrl)
                        .subscribeOn(Schedulers.io())
                        .map(s -> VideoUtil.createVideoThumbnail(s,
                                width,
                                DensityUtil.dip2px(mContext, 200)))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(bitmap -> {    //获取成功
                            // A mismatch means the row was rebound or its tag was cleared, so the
                            // bitmap belongs to another post and is discarded.
                            if (!thumbUrl.equals(VideoIMG.getTag(R.id.VideoIMG))) {
                                return;
                            }
                            VideoIMG.setImageBitmap(bitmap);
                            // The play overlay appears only after a thumbnail succeeds. On error
                            // the failure is only logged, but tapping VideoIMG still starts
                            // playback.
                            iv_start.setVisibility(View.VISIBLE);
                        }, throwable -> {
                            KLog.e(throwable.toString());
                        }));
                // videoUrl is reassigned above, so the lambdas need an effectively final copy.
                String finalVideoUrl = videoUrl;
                iv_start.setOnClickListener(v -> {
                    goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(classWorkInfo.getTitle()));
                });
                VideoIMG.setOnClickListener(v -> {
                    goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(classWorkInfo.getTitle()));
                });
                break;
            case "3":  //语音活动
                typeTX.setText("语音活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.xinxi));
                typeView.setBackgroundResource(R.color.xinxi);
                voice.setVisibility(View.VISIBLE);
                // The voice URL is built with the same "../.." to "/EC" rewrite and the same
                // doname swap as the video URL.
                String voiceUrl = Constants_api.SERVER + classWorkInfo.getUrl().replace("../..", "/EC");
                if (apiUrl.length() != 0) {
                    voiceUrl = voiceUrl.replace(Constants_api.SERVER, doname).replace("/EC", "");
                }
                // A new PlayerMeidaVoice is attached on every bind with this post's URL and the
                // voice_play icon, replacing any listener left from a previous post.
                voice.setOnClickListener(new PlayerMeidaVoice(mContext, voiceUrl, voice_play));
                break;
            case "4":  //文字活动
                frame_type.setVisibility(View.GONE);
                typeTX.setText("文字活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.read));
                typeView.setBackgroundResource(R.color.read);
                break;
            case "5": //链接活动
                typeTX.setText("链接活动");
                typeTX.setTextColor(ContextCompat.getColor(mContext, R.color.classwork_link));
                typeView.setBackgroundResource(R.color.classwork_link);
                rlLink.setVisibility(View.VISIBLE);
                // For links, the title is shown inside the link box and the regular title view is
                // hidden, so the text appears once.
                txtLink.setText(DecodeUtil.getUtf8Str(strTitle));
                txtLink.setEnabled(false);
                title.setVisibility(View.GONE);
                rlLink.setOnClickListener(v -> {
                    Intent intent = new Intent(mContext, IncludeWebActivity.class);
                    // Unlike the media cases, the link URL is passed through as stored, without
                    // the SERVER or doname rewrite.
                    intent.putExtra("url", classWorkInfo.getUrl());
                    mContext.startActivity(intent);
                });
                break;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            // A "T" separator or slash-separated date is normalised to the yyyy-MM-dd HH:mm:ss
            // pattern before parsing. getTime must be non-null.
            String time = classWorkInfo.getTime().replace("T", " ").replace("/", "-");
            date = format.parse(time);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // If parsing failed, date stays null and the time label is left empty instead of showing a
        // wrong time.
        String time = date != null ? DateUtil.getDescriptionTimeFromTimestamp(date.getTime()) : "";
        timeTV.setText(time);
        // In this history row the delete button and the popup trigger are always hidden, whatever
        // the post contains.
        deleteIMG.setVisibility(View.GONE);
        String parise = classWorkInfo.getPraiserPeople();
        // getPraiserPeople must be non-null. An empty string hides both the praise text and the
        // like icon.
        if (parise.length() != 0) {
            praisePeople.setVisibility(View.VISIBLE);
            iv_like.setVisibility(View.VISIBLE);
            praisePeople.setText(parise);
        } else {
            praisePeople.setVisibility(View.GONE);
            iv_like.setVisibility(View.GONE);
        }
        List<ClassWorkCommentInfo> commentInfoList = classWorkInfo.getList();
        // getList must be non-null. A new adapter is built on each bind so that the comments
        // always belong to the current post.
        if (commentInfoList.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(commentInfoList);
            listView.setAdapter(commentAdapter);
        }
        showPop.setVisibility(View.GONE);
    }

    /**
     * Launches the player with the already-rewritten URL and the decoded title under the
     * "video_url" and "video_title" extras.
     */
    private void goPlayVideo(String finalVideoUrl, String title) {
        Intent intent = new Intent(mContext, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        mContext.startActivity(intent);
    }


    /**
     * Lists one post's comments and colours the commenter's name. It keeps a reference to the list
     * it was given.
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
            final CommentHolder holder;
            // A freshly inflated row stores its CommentHolder in the tag, so recycled rows skip
            // the findViewById lookup.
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
            // Comments are expected as "name：text" split on the full-width colon. Any other number
            // of parts shows the decoded text without colouring.
            String[] arrays = text.split("：");
            // The fallback name only sets how many characters are coloured, and the displayed text
            // is left unchanged. For example, "李：好" colours positions 0 to 1, which is "李".
            if (arrays.length == 2) {
                String name = arrays[0];
                if (TextUtils.isEmpty(name) || "null".equals(name)) {
                    name = "匿名";
                }
                SpannableString str = new SpannableString(text);
                str.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.circle_name)),
                        0, name.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.comment.setText(str);
            } else {
                holder.comment.setText(text);
            }
            return convertView;
        }
    }

    /**
     * Holds the comment TextView of one row between reuses.
     */
    class CommentHolder {
        TextView comment;
    }
}
