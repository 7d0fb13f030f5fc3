/*
 * Fills one class circle post row in a recycled list: the author's avatar and name, the text, a
 * relative time, and a delete icon whose visibility depends on who is logged in. It also shows a
 * video thumbnail, an image grid or neither, then the likers line and a flattened comment list.
 * onBindViewHolder drives everything, calling processData to merge nested replies, getName to add
 * role suffixes and goPlayVideo for playback. Because the same holder is rebound to different
 * posts, every bind first resets visibility and the video tag, and the async thumbnail checks that
 * tag before drawing. Tapping a comment posts an event through mRxManage instead of handling it
 * here.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classcircle;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class ClassCircleSimpleViewHolder extends BaseViewHolder<AllClassCircleInfo> {
    @BindView(R.id.userTX)
    CircleImageView userTX;
    @BindView(R.id.userName)
    TextView userName;
    @BindView(R.id.timeTV)
    TextView timeTV;
    @BindView(R.id.gridView)
    WrapGridView gridView;
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.mobile)
    TextView mobile;
    @BindView(R.id.praisePeople)
    TextView praisePeople;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.showPop)
    ImageView showPop;
    @BindView(R.id.deleteIMG)
    ImageView deleteIMG;

    @BindView(R.id.rytVideo)
    RelativeLayout rytVideo;
    @BindView(R.id.fytShowView)
    FrameLayout fytShowView;
    @BindView(R.id.VideoIMG)
    ImageView VideoIMG;
    @BindView(R.id.iv_start)
    ImageView iv_start;
    @BindView(R.id.fytPlayVideo)
    FrameLayout fytPlayVideo;


    /**
     * Last video address computed for this holder; the lambdas capture final copies instead, since
     * this field is overwritten on the next bind.
     */
    String videoUrl;
    String locaturl;

    public ClassCircleSimpleViewHolder(View v) {
        super(v);
    }

    @Override
    public int getType() {
        return R.layout.listview_item_classcircle;
    }

    @Override
    public void onBindViewHolder(View view, AllClassCircleInfo circleInfo) {
        // Hidden at the start of every bind so a recycled row never keeps the icons of its
        // previous post; the delete icon may be shown again below.
        showPop.setVisibility(View.GONE);
        deleteIMG.setVisibility(View.GONE);
        /**
         * 图片地址统一拼接成可访问地址
         */
        String photo = circleInfo.getStuphoto();
        // Every "/EC" and "../.." is stripped before "/EC" is put back after the server root, so
        // "../../upload/a.jpg" becomes SERVER + "/EC/upload/a.jpg" whatever prefix the stored path
        // had.
        photo = photo.replace("/EC", "").replace("../..", "");
        photo = Constants_api.SERVER + "/EC" + photo;
        //取api地址
        UserInfo userInfo = BellSchApplication.getUserInfo();
        String apiUrl = userInfo.getClasscircleURL();
        if (!TextUtils.isEmpty(apiUrl)) {
            // With a class circle API address set, the server root is swapped for the user's
            // domain name and "/EC" is dropped, so the example becomes the domain followed by
            // "/upload/a.jpg".
            photo = photo.replace(Constants_api.SERVER, userInfo.getDoname()).replace("/EC", "");
        }
        ImageUtils.ShowCircleIV(userTX, photo);
        // A missing name or the literal text "null" is shown as 匿名, and that value is written back
        // into the post object.
        if (TextUtils.isEmpty(circleInfo.getUsername()) || "null".equals(circleInfo.getUsername())) {
            circleInfo.setUsername("匿名");
        }
        userName.setText(getName(circleInfo.getUsername(), circleInfo.getUserType()));
        /**
         * 包含表情再次解码
         */
        String titleStr = DecodeUtil.getUtf8Str(circleInfo.getTitle());
        if (!TextUtils.isEmpty(titleStr)) {
            title.setVisibility(View.VISIBLE);
            title.setText(titleStr);
        } else {
            title.setVisibility(View.GONE);
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        Date date = null;
        try {
            String editDate = circleInfo.getEditdate();
            // Slashes become dashes so slash-separated stamps match the dash pattern; a failed
            // parse leaves date null and the time text empty.
            editDate = editDate.replace("/", "-");
            date = sdf.parse(editDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //获取Date 对象的描述时间
        String time = date != null ? DateUtil.getDescriptionTimeFromTimestamp(date.getTime()) : "";
        timeTV.setText(time);
        // The delete icon depends first on the logged-in user. A parent (type "P") sees it only on
        // posts whose user id equals the cached student id. Otherwise any post whose author type
        // is "S" shows it. In all other cases it shows only on the viewer's own posts, compared
        // with the older user id when an API address is set and with the plain user id when it is
        // not.
        final String userid = circleInfo.getUserID();
        //删除按钮
        if ("P".equals(BellSchApplication.getUserInfo().getUserType())) {
            //家长身份
            if (CacheData.stuInfo.getStuId().equals(circleInfo.getUserID())) {
                //与当前登录的学生id相同可以展示删除按钮
                deleteIMG.setVisibility(View.VISIBLE);
            } else {
                deleteIMG.setVisibility(View.GONE);
            }
        } else if ("S".equals(circleInfo.getUserType())) {
            deleteIMG.setVisibility(View.VISIBLE);
        } else {//不为空代表是第三方伙伴
            if (!TextUtils.isEmpty(apiUrl)) {
                if (userid.equals(userInfo.getOlderUserId())) {
                    deleteIMG.setVisibility(View.VISIBLE);
                } else {
                    deleteIMG.setVisibility(View.GONE);
                }
            } else {
                if (userid.equals(userInfo.getUserId())) {
                    deleteIMG.setVisibility(View.VISIBLE);
                } else {
                    deleteIMG.setVisibility(View.GONE);
                }
            }
        }
        /**
         * 添加视频拼接字符串
         */
        String url = circleInfo.getImageUrl();
        KLog.e("地址：" + videoUrl);
        // Image addresses arrive as one string separated by "|"; the split array is kept for the
        // grid adapter and the photo viewer.
        String[] urlArray = url.split("\\|");
        // Video and grid parts all start hidden and the thumbnail tag is cleared, so a thumbnail
        // still loading for an earlier post is discarded once this row shows something else.
        rytVideo.setVisibility(View.GONE);
        VideoIMG.setTag(R.id.VideoIMG, null);
        iv_start.setVisibility(View.GONE);
        gridView.setVisibility(View.GONE);
        if (url.length() == 0) {
            gridView.setVisibility(View.GONE);
        } else if ("alse".equals(url)) {
            gridView.setVisibility(View.GONE);
        } else if (url.contains(".mp4") && url.endsWith("mp4")) {
            rytVideo.setVisibility(View.VISIBLE);
            VideoIMG.setImageResource(R.mipmap.vdimg);
            videoUrl = url;
            // Uploaded relative paths get the server root in front after "../.." is removed; other
            // addresses are used as given.
            if (url.contains("/upload")) {
                videoUrl = Constants_api.SERVER + url.replace("../..", "");
            }
            KLog.e("视频地址：" + videoUrl);
            DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
            // The thumbnail is requested at the screen width less 40dp, and 200dp high.
            final int width = dm.widthPixels - DensityUtil.dip2px(mContext, 40);
            final String thumbUrl = videoUrl;
            // The tag records which address this row is waiting on; the callback compares against
            // it before drawing.
            VideoIMG.setTag(R.id.VideoIMG, thumbUrl);
            // The frame is extracted on the io scheduler and delivered on the main thread; a
            // failure is only logged, leaving the placeholder image and no play button.
            mRxManage.add(
                    Observable.just(videoUrl).subscribeOn(Schedulers.io())
                            .map(videoPath -> VideoUtil.createVideoThumbnail(videoPath, width, DensityUtil.dip2px(mContext, 200)))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(bitmap -> {
                                // If the row was rebound in the meantime, the tag no longer
                                // matches and this stale bitmap is dropped.
                                if (!thumbUrl.equals(VideoIMG.getTag(R.id.VideoIMG))) {
                                    return;
                                }
                                VideoIMG.setImageBitmap(bitmap);
                                iv_start.setVisibility(View.VISIBLE);
                            }, throwable -> KLog.e(throwable.toString())));
            // Both the play button and the thumbnail open the player with the same address and
            // decoded title.
            final String finalVideoUrl = videoUrl;
            iv_start.setOnClickListener(v -> goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(circleInfo.getTitle())));
            VideoIMG.setOnClickListener(v -> goPlayVideo(finalVideoUrl, DecodeUtil.getUtf8Str(circleInfo.getTitle())));
        } else {
            gridView.setVisibility(View.VISIBLE);
            //传api地址
            ItemGradAdapter morePicAdapter = new ItemGradAdapter(urlArray, mContext, apiUrl, userInfo.getDoname(), 10);
            gridView.setWrapAdapter(morePicAdapter);
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // A tap opens the photo pager at the tapped index with the full address array
                    // and the API address, so it can page through every image of the post.
                    Intent intent = new Intent(mContext, PhotoVPagerActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("position", position);
                    mBundle.putStringArray("img", urlArray);
                    mBundle.putString("apiurl", apiUrl);
                    intent.putExtras(mBundle);
                    mContext.startActivity(intent);
                }
            });
        }
        //点赞
        List<AllLikeBean> likeDatas = circleInfo.getPrlist();
        // A null like list hides icon and text, as an empty one does.
        if (likeDatas != null) {
            // A single liker is shown through getName; several are joined by commas, so A of type
            // "T" and B of type "P" give "A老师,B家长".
            if (likeDatas.size() != 0) {
                icon.setVisibility(View.VISIBLE);
                praisePeople.setVisibility(View.VISIBLE);
                if (likeDatas.size() == 1) {
                    if (TextUtils.isEmpty(likeDatas.get(0).getTeaName()) || "null".equals(likeDatas.get(0).getTeaName())) {
                        likeDatas.get(0).setTeaName("匿名");
                    }
                    String parise = getName(likeDatas.get(0).getTeaName(), likeDatas.get(0).getUserType());
                    praisePeople.setText(parise);
                } else {
                    StringBuilder sb = new StringBuilder();
                    List<AllLikeBean> hasData = new ArrayList<>();
                    // Likers with an empty name are dropped rather than renamed, so the 匿名
                    // fallback below only catches the literal "null".
                    for (int i = 0; i < circleInfo.getPrlist().size(); i++) {
                        if (!TextUtils.isEmpty(circleInfo.getPrlist().get(i).getTeaName())) {
                            hasData.add(circleInfo.getPrlist().get(i));
                        }
                    }
                    for (int i = 0; i < hasData.size(); i++) {
                        if (TextUtils.isEmpty(hasData.get(i).getTeaName()) || "null".equals(hasData.get(i).getTeaName())) {
                            hasData.get(i).setTeaName("匿名");
                        }
                        sb.append(hasData.get(i).getTeaName());
                        // Unlike getName, this suffix check neither trims the type nor skips an
                        // empty one, so any type other than exactly "T" gets 家长.
                        if ("T".equals(hasData.get(i).getUserType())) {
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
        //ListView评论
        final List<CommitBean> commentInfoList = processData(circleInfo.getAclist());
        if (commentInfoList.size() == 0) {
            listView.setVisibility(View.GONE);
        } else {
            listView.setVisibility(View.VISIBLE);
            CommentAdapter commentAdapter = new CommentAdapter(commentInfoList, mContext);
            listView.setAdapter(commentAdapter);
        }
        // A tapped comment or reply is tagged with this post's id and posted, together with the
        // row position, as a "replay_class_wrok" event for the screen to handle.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CommitBean commentInfo = commentInfoList.get(position);
                commentInfo.setClassCircleSerId(circleInfo.getSerID());
                mRxManage.post("replay_class_wrok", new EventUpdateBean<>(getAdapterPosition(), commentInfo));
            }
        });
    }

    /**
     * 判断有没有二级回复，有就添加到主数据中
     */
    private List<CommitBean> processData(List<CommitBean> commentInfoList) {
        // Each top-level comment is followed directly by its replies, so comment c1 with two
        // replies plus comment c2 yield c1, r1, r2, c2.
        List<CommitBean> datas = new ArrayList<>();
        for (int i = 0; i < commentInfoList.size(); i++) {
            datas.add(commentInfoList.get(i));
            if (commentInfoList.get(i).getAclist1() != null && commentInfoList.get(i).getAclist1().size() > 0) {
                for (int j = 0; j < commentInfoList.get(i).getAclist1().size(); j++) {
                    CommitBean data = new CommitBean();
                    CommitBeanChild childData = commentInfoList.get(i).getAclist1().get(j);
                    data.setUserName(childData.getUserName());
                    data.setReUsername(childData.getReUsername());
                    // A reply keeps its parent's id as SerID and its own id as RealSerID, and
                    // takes the replied-to user's id as UserID.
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

    private String getName(String name, String userType) {
        // With no user type the name stays bare; a trimmed type of "T" adds 老师 and any other type
        // adds 家长.
        if (TextUtils.isEmpty(userType)) return name;
        name += "T".equals(userType.trim()) ? "老师" : "家长";
        return name;
    }

    private void goPlayVideo(String finalVideoUrl, String title) {
        // The player reads the address and title from the "video_url" and "video_title" extras.
        Intent intent = new Intent(mContext, PlayerVideoActivity.class);
        intent.putExtra("video_url", finalVideoUrl);
        intent.putExtra("video_title", title);
        mContext.startActivity(intent);

    }
}
