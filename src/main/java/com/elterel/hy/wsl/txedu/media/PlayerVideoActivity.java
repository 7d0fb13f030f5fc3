/*
 * Plays the video whose address comes in the launch intent, with the given title, in a
 * JCVideoPlayerStandard. Back first leaves full screen, and leaving the screen releases all
 * videos.
 */
package com.elterel.hy.wsl.txedu.media;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

/**
 * Plays one video (extras "video_url", "video_title") in the jiecao player.
 */
public class PlayerVideoActivity extends BaseActivity {

    @BindView(R.id.video_player)
    JCVideoPlayerStandard mVideoPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player_video);
        // Binding must come after setContentView so the view with id video_player exists.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        String url = getIntent().getStringExtra("video_url");
        String title = getIntent().getStringExtra("video_title");
        // A missing title becomes an empty string; a missing url is passed on as null.
        mVideoPlayer.setUp(url, JCVideoPlayer.SCREEN_LAYOUT_NORMAL, title == null ? "" : title);
    }

    @Override
    public void initEvent() {
    }

    @Override
    public void onBackPressed() {
        // Leaves full screen first.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing on pause stops playback and frees the player whenever the activity leaves the
        // foreground, not only when it is finished.
        JCVideoPlayer.releaseAllVideos();
    }
}
