/*
 * Plays one voice clip per instance when its view is clicked, animating the ImageView while the
 * clip plays. playState and mPlayerMeidaVoice are static and shared by every instance. While
 * something plays, a click on any item stops the last-started player instead of starting another.
 * startAnimotion must run before stopAnimotion, because stopAnimotion uses the anim that
 * startAnimotion sets.
 */
package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.ImageView;

import com.elterel.hy.wsl.txedu.R;

import java.io.IOException;

/**
 * 播放音频
 */
public class PlayerMeidaVoice implements View.OnClickListener {

    private Context context;
    private String mVoicePath;
    private AnimationDrawable anim;
    private ImageView mImageVoice;

    private MediaPlayer mediaPlayer;
    public static boolean playState = false;

    /**
     * Points to the instance that started playing last, so a click on any item stops that player.
     */
    public static PlayerMeidaVoice mPlayerMeidaVoice = null;

    public PlayerMeidaVoice(Context context, String voicPath, ImageView imageVoice) {
        this.context = context;
        mImageVoice = imageVoice;
        mVoicePath = voicPath;
        // Only the first instance created claims the shared slot here. Later instances take it
        // when they start playing.
        if (mPlayerMeidaVoice == null) {
            mPlayerMeidaVoice = this;
        }
    }

    private void startVoice() {
        startAnimotion();
        if (playState == false) {
            mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(mVoicePath);
                // prepare() is synchronous and blocks the calling thread until the source is
                // ready.
                mediaPlayer.prepare();
                mediaPlayer.start();
                // Stopping and then starting rewinds the frame animation to its first frame.
                anim.stop();
                anim.start();
                playState = true;
                mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        // When the clip ends on its own, this clears the shared state and frees
                        // the player.
                        if (playState) {
                            stopAnimotion();
                            playState = false;
                            mediaPlayer.reset();
                            mediaPlayer.release();
                        }
                    }
                });
                mPlayerMeidaVoice = this;
            } catch (IllegalArgumentException | IllegalStateException | IOException e) {
                e.printStackTrace();
                stopAnimotion();
                mediaPlayer.release();
            }
        } else {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.stop();
                playState = false;
            } else {
                playState = false;
            }
            mediaPlayer.reset();
            mediaPlayer.release();

        }
    }


    private void startAnimotion() {
        mImageVoice.setBackgroundResource(R.drawable.bac_voice_play);// 通过xml文件实现帧动画

        anim = (AnimationDrawable) mImageVoice.getBackground();// AnimationDrawable，这个类来实现逐帧动画
        anim.start();
    }

    private void stopAnimotion() {
        anim.stop();
        mImageVoice.setBackgroundResource(R.mipmap.voice0);
    }

    public void stopPlayRecord() {
        stopAnimotion();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
        }
        playState = false;
    }

    @Override
    public void onClick(View v) {
        // While anything plays, the click stops the registered player, which is not necessarily
        // this one.
        if (playState) {
            mPlayerMeidaVoice.stopPlayRecord();
        } else {
            startVoice();
        }
    }
}
