/*
 * Binds one class-circle post to a reused list row. The row shows the avatar, the author name, the
 * title, a relative time, a delete button, either a video thumbnail or an image grid, a line of
 * likers, and the comments. The row does not act on delete, like, comment, share or reply clicks
 * itself; it posts each one through mRxManage under a string tag, usually with
 * getAdapterPosition(). The video thumbnail is built on an IO thread, and a view tag stops a late
 * result from reaching a row that has since been rebound. processData flattens comments and their
 * replies into one list, which CommentAdapter renders.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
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
import com.elterel.hy.wsl.txedu.bean.AllLikeBean;
import com.elterel.hy.wsl.txedu.bean.CommitBean;
import com.elterel.hy.wsl.txedu.bean.CommitBeanChild;
import com.elterel.hy.wsl.txedu.bean.EventUpdateBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.mainmodule.ItemGradAdapter;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DecodeUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.elterel.hy.wsl.txedu.view.BaseViewHolder;
import com.elterel.hy.wsl.txedu.view.NoScrollListView;
import com.elterel.hy.wsl.txedu.view.WrapGridView;
import com.socks.library.KLog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ClassCircleViewHolder extends BaseViewHolder<AllClassCircleInfo> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.fytShowView)
    FrameLayout fytShowView;
    @BindView(R.id.fytPlayVideo)
    FrameLayout fytPlayVideo;
    @BindView(R.id.praisePeople)
    TextView praisePeople;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.showPop)
    ImageView showPop;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.rytVideo)
    RelativeLayout rytVideo;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.VideoIMG)
    ImageView VideoIMG;
    /**
     * The popup and its measured content size are rebuilt by initPopupWindow on each showPop click
     * and are read by that click handler to place the popup.
     */
    private PopupWindow mMorePopupWindow;
    private int mShowMorePopupWindowHeight;
    private int mShowMorePopupWindowWidth;

    public ClassCircleViewHolder(View view) {
        super(view);
    }



    @Override
    public int getType() {
        return R.layout.listview_item_classcircle;
    }

    @Override
    public void onBindViewHolder(View view, final AllClassCircleInfo circleInfo) {
        // The avatar URL is BaseURL plus the photo path. When the user has a class-circle URL,
        // SERVER in that string is swapped for the user's doname and the result goes through
        // getImageUrl again.
        String photo= ImageUtils.getImageUrl(circleInfo.getStuphoto());
        photo=Constants_api.BaseURL+photo;
        UserInfo user= BellSchApplication.getUserInfo();
        final String apiUrl=user.getClasscircleURL();
        if (!TextUtils.isEmpty(apiUrl)){
         photo= ImageUtils.getImageUrl(photo.replace(Constants_api.SERVER,user.getDoname()));
        }
        ImageUtils.ShowCircleIV(userTX, photo);


        userName.setText(getName(circleInfo.getUsername(), circleInfo.getUserType()));

        String titleStr = DecodeUtil.getUtf8Str(circleInfo.getTitle());

        if (!TextUtils.isEmpty(titleStr)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        } else {
            title.setVisibility(View.GONE);
        }

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            // Dates may come with slashes; they are turned into dashes so the "yyyy-MM-dd
            // HH:mm:ss" pattern can parse them. If parsing fails, date stays null and the raw
            // date text is shown instead.
            String dateText = circleInfo.getEditdate().replace("/", "-");
            date = format.parse(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        String time = date != null ? DateUtil.getDescriptionTimeFromTimestamp(date.getTime()) : circleInfo.getEditdate();
        timeTV.setText(time);

        String userid = circleInfo.getUserID();
        // Who sees the delete button: a "P" user sees it only on posts whose author id equals the
        // cached student id. Posts whose own user type is "S" always show it to other users.
        // Otherwise the author id is compared with getOlderUserId when a class-circle URL is set,
        // and with getUserId when it is not.
        if ("P".equals(BellSchApplication.getUserInfo().getUserType())) {
            if (CacheData.stuInfo.getStuId().equals(circleInfo.getUserID())) {
                deleteIMG.setVisibility(View.VISIBLE);
            } else {
                deleteIMG.setVisibility(View.GONE);
            }
        } else if ("S".equals(circleInfo.getUserType())) {
            deleteIMG.setVisibility(View.VISIBLE);
        }else {
            if (!TextUtils.isEmpty(apiUrl)){
               if (userid.equals(user.getOlderUserId())){
                   deleteIMG.setVisibility(View.VISIBLE);
               }else{
                   deleteIMG.setVisibility(View.GONE);
               }
            }else {
                if (userid.equals(user.getUserId())) {
                    deleteIMG.setVisibility(View.VISIBLE);
                } else {
                    deleteIMG.setVisibility(View.GONE);
                }
            }
        }

        // The post's SerID and row position are sent under "delete_class_circle"; the removal
        // happens wherever that tag is handled.
        deleteIMG.setOnClickListener(v ->
                mRxManage.post("delete_class_circle",
                        new EventUpdateBean<>(getAdapterPosition(), circleInfo.getSerID())));
        showPop.setOnClickListener(v -> {
            initPopupWindow(circleInfo);
            if (mMorePopupWindow.isShowing()) {
                mMorePopupWindow.dismiss();
            } else {
                // The x offset of minus the popup width puts the popup to the left of the button.
                // The y offset moves it up from the button's bottom by half of (popup height +
                // button height), which lines up the two centres. Example: popup 120 and button 40
                // give -80, so the popup's centre sits 20 above the button's bottom, which is the
                // button's centre.
                mMorePopupWindow.showAsDropDown(showPop, -mShowMorePopupWindowWidth, -(mShowMorePopupWindowHeight + showPop.getHeight()) / 2);
            }
        });

        // 处理图片或者视频
        String url = circleInfo.getImageUrl();
        // Image URLs are joined by "|". The array feeds both the grid adapter and the photo
        // viewer, so grid positions match viewer positions.
        final String[] urlArray = url.split("\\|");
        // Every media view is reset before a branch is chosen, because the holder may still show
        // the previous post's video or grid.
        rytVideo.setVisibility(View.GONE);
        VideoIMG.setTag(R.id.VideoIMG, null);
        iv_start.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        if (url.length() == 0) {
            gridView.setVisibility(View.GONE);
        } else if ("alse".equals(url)) {
            gridView.setVisibility(View.GONE);
        } else if (url.contains(".mp4")&&url.endsWith("mp4")) {
            rytVideo.setVisibility(View.VISIBLE);
            VideoIMG.setImageResource(R.mipmap.vdimg);
            String videoUrl = url;
            // A path containing "/upload" is relative, so SERVER is put in front of it. Other URLs
            // are played as given.
            if (url.contains("/upload")) {
                videoUrl = Constants_api.SERVER + ImageUtils.getImageUrl(url);
            }
            DisplayMetrics dm =mContext.getResources().getDisplayMetrics();
            // The thumbnail is screen width minus 40dp, by 200dp. For example, 1080px at density 3
            // gives 1080 - 120 = 960px wide and 600px high.
            int sWidth = dm.widthPixels - DensityUtil.dip2px(mContext,40);
            final String thumbUrl = videoUrl;
            // The tag records which URL this row is waiting for. It is cleared to null on every
            // bind, so a rebound row no longer matches an older request.
            VideoIMG.setTag(R.id.VideoIMG, thumbUrl);
            mRxManage.add(Observable.just(videoUrl)
                    .subscribeOn(Schedulers.io())
                    .map(s -> VideoUtil.createVideoThumbnail(s, sWidth, DensityUtil.dip2px(mContext,200)))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                                // The thumbnail arrives on the main thread after the IO work. If
                                // the row was rebound meanwhile, the tag differs and the bitmap is
                                // dropped. The play icon appears only after a matching bitmap is
                                // set.
                                if (!thumbUrl.equals(VideoIMG.getTag(R.id.VideoIMG))) {
                                    return;
                                }
                                VideoIMG.setImageBitmap(bitmap);
                                iv_start.setVisibility(View.VISIBLE);
                            }
                            , throwable -> KLog.e(throwable.toString())));
            final String finalVideoUrl = videoUrl;
            iv_start.setOnClickListener(v -> {
                goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(circleInfo.getTitle()));
            });
            // Tapping the thumbnail does the same as tapping the play icon: it opens the player
            // with the full URL and the decoded title.
            VideoIMG.setOnClickListener(v->{
                goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(circleInfo.getTitle()));
            });
        } else {
            gridView.setVisibility(View.VISIBLE);
            // The adapter gets apiUrl and doname so it can rewrite image hosts the same way the
            // avatar is rewritten above.
            ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, mContext,apiUrl, user.getDoname(),10);
            gridView.setWrapAdapter(morePicAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The viewer receives the tapped position, the whole URL array and apiUrl, so
                    // it can open on the tapped image and page through the rest.
                    Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("position", position);
                    bundle.putStringArray("img", urlArray);
                    bundle.putString("apiurl",apiUrl);
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
        }

        List<AllLikeBean> likeDatas = circleInfo.getPrlist();

        // A null like list hides the icon and names, as an empty one does.
        if (likeDatas != null) {
            if (likeDatas.size() != 0) {
                icon.setVisibility(View.VISIBLE);
                praisePeople.setVisibility(View.VISIBLE);
                if (likeDatas.size() == 1) {
                    // A single liker is shown through getName, so only a "T" type gets the 老师
                    // suffix.
                    String parise = getName(likeDatas.get(0).getTeaName(), likeDatas.get(0).getUserType().trim());
                    praisePeople.setText(parise);
                } else {
                    StringBuilder sb = new StringBuilder();
                    // With several likers, entries with empty names are skipped. Each remaining
                    // name gets 老师 for "T" and 家长 for any other type, and the names are joined by
                    // commas. Example: [A,"T"], ["", "P"], [B,"P"] gives "A老师,B家长".
                    List<AllLikeBean> hasData = new ArrayList<>();

                    for (int i = 0; i < circleInfo.getPrlist().size(); i++) {
                        if (!TextUtils.isEmpty(circleInfo.getPrlist().get(i).getTeaName())) {
                            hasData.add(circleInfo.getPrlist().get(i));
                        }
                    }

                    for (int i = 0; i < hasData.size(); i++) {
                        sb.append(hasData.get(i).getTeaName());
                        if ("T".equals(hasData.get(i).getUserType().trim())) {
                            sb.append("老师");
                        } else {
                            sb.append("家长");
                        }
                        if (i != hasData.size() - 1) {
                            sb.append(",");
                        }
                    }
                    praisePeople.setText(sb);
                }
            } else {
                praisePeople.setVisibility(View.GONE);
                icon.setVisibility(View.GONE);
            }
        } else {
            praisePeople.setVisibility(View.GONE);
            icon.setVisibility(View.GONE);
        }
        mobile.setText(circleInfo.getMobilename());

        // The flattened list holds top-level comments and replies together. An empty result hides
        // the list view entirely.
        List<CommitBean> commentInfoList = processData(circleInfo.getAclist());
        if (commentInfoList.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(commentInfoList, mContext);
            listView.setAdapter(commentAdapter);
        }
        // The position is an index into the flattened list, sent as a string with the whole post,
        // so the handler can tell which comment or reply was tapped.
        listView.setOnItemClickListener((parent, view1, position, id) -> mRxManage.post("replay_class_wrok",
                new EventUpdateBean<>(getAdapterPosition(), position + "", circleInfo)));

    }

    /**
     * Inflates a new popup each time. measure(0, 0) uses an unspecified size spec, so the measured
     * width and height are the content's natural size, which is needed for the offsets used when
     * it is shown.
     */
    private void initPopupWindow(AllClassCircleInfo circleInfo) {
        View content = View.inflate(mContext, R.layout.pop_classwork, null);
        mMorePopupWindow = new PopupWindow(content, WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        mMorePopupWindow.setBackgroundDrawable(new BitmapDrawable(mContext.getResources(), ""));
        mMorePopupWindow.setOutsideTouchable(true);
        mMorePopupWindow.setTouchable(true);
        content.measure(0, 0);
        mShowMorePopupWindowWidth = content.getMeasuredWidth();
        mShowMorePopupWindowHeight = content.getMeasuredHeight();
        View parent = mMorePopupWindow.getContentView();
        LinearLayout share = (LinearLayout) parent.findViewById(R.id.share);
        LinearLayout like = (LinearLayout) parent.findViewById(R.id.zan);
        LinearLayout comment = (LinearLayout) parent.findViewById(R.id.comment);

        new EventUpdateBean<>(getAdapterPosition(), circleInfo);
        // Like and comment post the row position with the post, and share posts the post alone.
        // Each one closes the popup.
        like.setOnClickListener(v -> {
            mRxManage.post("like_class_wrok", new EventUpdateBean<>(getAdapterPosition(), circleInfo));
            mMorePopupWindow.dismiss();
        });
        comment.setOnClickListener(v -> {
            mRxManage.post("commit_class_wrok",
                    new  EventUpdateBean<>(getAdapterPosition(), circleInfo));
            mMorePopupWindow.dismiss();
        });
        share.setOnClickListener(v -> {
            mRxManage.post("share_class_wrok", circleInfo);
            mMorePopupWindow.dismiss();
        });
    }

    /**
     * Flattens comments so that each top-level comment is followed directly by its replies.
     * Example: c1 with replies r1 and r2, then c2, gives [c1, r1, r2, c2].
     */
    private List<CommitBean> processData(List<CommitBean> commentInfoList) {
        List<CommitBean> datas = new ArrayList<>();
        for (int i = 0; i < commentInfoList.size(); i++) {
            datas.add(commentInfoList.get(i));
            if (commentInfoList.get(i).getAclist1() != null && commentInfoList.get(i).getAclist1().size() > 0) {
                for (int j = 0; j < commentInfoList.get(i).getAclist1().size(); j++) {
                    // A reply row takes the parent's SerID, keeps its own SerID as RealSerID, and
                    // uses ReUserID as UserID. CommentAdapter uses a non-empty RealSerID to draw
                    // the row as a reply.
                    CommitBean data = new CommitBean();
                    CommitBeanChild childData = commentInfoList.get(i).getAclist1().get(j);
                    data.setUserName(childData.getUserName());
                    data.setReUsername(childData.getReUsername());
                    data.setSerID(commentInfoList.get(i).getSerID());
                    data.setUserID(childData.getReUserID());
                    data.setReplyMemo(childData.getReplyMemo());
                    data.setRealSerID(childData.getSerID());
                    datas.add(data);
                }
            }
        }
        return datas;
    }

    /**
     * Appends 老师 only for type "T". For example, ("Li", "T") gives "Li老师", and any other type
     * gives "Li".
     */
    private String getName(String name, String type) {
        return name + ("T".equals(type) ? "老师" : "");
    }

    /**
     * Starts the video player with the URL and the title as extras "video_url" and "video_title".
     */
    private void goPlayVideo(String finalVideoUrl, String title) {
        Intent intent = new Intent(mContext, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        mContext.startActivity(intent);
    }
}
