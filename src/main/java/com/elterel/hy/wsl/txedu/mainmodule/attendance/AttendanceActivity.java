/*
 * Shows a single attendance record passed in as JSON under key_all: its formatted time, its
 * picture or a no-picture notice, and a video thumbnail or a no-video notice. The thumbnail is
 * decoded on an IO thread and set on the main thread through an Rx chain kept in the inherited
 * compositeSubscriptions. The picture and video URLs are kept in fields so the click handlers can
 * open the photo viewer or the video player with them.
 */
package com.elterel.hy.wsl.txedu.mainmodule.attendance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.bean.TAttendanceBean;
import com.elterel.hy.wsl.txedu.images.PhotoVPagerActivity;
import com.elterel.hy.wsl.txedu.media.PlayerVideoActivity;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DensityUtil;
import com.elterel.hy.wsl.txedu.utils.ImageUtils;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.VideoUtil;
import com.socks.library.KLog;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AttendanceActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.img)
    ImageView mImg;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.day)
    TextView mDay;
    @BindView(R.id.txt_no_pic)
    TextView mTxtNoPic;
    @BindView(R.id.img_video)
    ImageView mImgVideo;
    @BindView(R.id.fyt_Video)
    FrameLayout mFytVideo;
    @BindView(R.id.img_start)
    ImageView mImgStart;

    @BindView(R.id.fytShowView)
    FrameLayout mFytShowView;
    @BindView(R.id.txt_no_video)
    TextView mTxtNoVideo;


    private String imgUrl;
    private String videoUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_attendance);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(mToolbar);
        Intent intent = getIntent();
        mTvTitle.setText(getString(R.string.attendance_detail, intent.getStringExtra("stuName")));
        TAttendanceBean bean = gson.fromJson(intent.getStringExtra("key_all"), TAttendanceBean.class);
        // addtime must hold at least 19 characters; a value shaped like yyyy-MM-ddTHH:mm:ss.SSS is
        // cut to yyyy-MM-ddTHH:mm:ss, the T becomes a space, and the result is reformatted with
        // the seconds dropped and a wide gap between date and time.
        mDay.setText(DateUtil.dateStrToDateStr("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd          HH:mm", bean.addtime.substring(0, 19).replace("T", " ")));
        if (!TextUtils.isEmpty(bean.picurl)) {
            ImageUtils.ShowIV(mImg, bean.picurl);
            imgUrl = bean.picurl;
        } else {
            mTxtNoPic.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(bean.videourl)) {
            videoUrl = bean.videourl;
            // The thumbnail is sized to the screen width minus 100 dp, by 180 dp; on a
            // 1080-pixel-wide screen where dip2px turns 100 dp into 300 px, the width comes out as
            // 780.
            compositeSubscriptions.add(Observable.just(bean.videourl).subscribeOn(Schedulers.io())
                    .map(s -> {
                        return VideoUtil.createVideoThumbnail(s, Math.round(ScreenUtil.getScreenWidth(this) - DensityUtil.dip2px(this, 100)), DensityUtil.dip2px(this, 180));
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        mImgVideo.setImageBitmap(bitmap);
                        mImgVideo.setBackgroundResource(R.mipmap.vdimg);
                        mImgStart.setVisibility(View.VISIBLE);

                    }, (throwable) -> {
                        // A failed thumbnail is only logged, so the start icon stays hidden even
                        // though videoUrl is already set.
                        KLog.e(throwable.toString());
                    }));

        } else {
            mTxtNoVideo.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void initEvent() {

    }


    @OnClick({R.id.img_video, R.id.img_start})
    public void goPlayVideo() {
        // videoUrl is still null when the record had no video URL, and it is passed to the player
        // as is.
        Intent intent = new Intent(this, PlayerVideoActivity.class);
        intent.putExtra("video_url", videoUrl);
        startActivity(intent);
    }

    @OnClick(R.id.img)
    public void goImg() {
        Intent intent = new Intent(this, PhotoVPagerActivity.class);
        intent.putExtra("img", imgUrl);
        intent.setFlags(1);
        startActivity(intent);
    }


}
