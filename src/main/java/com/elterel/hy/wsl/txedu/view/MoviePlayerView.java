/*
 * play may run before the surface exists. The path then waits in mPendingPath, and surfaceCreated
 * starts it. start builds a fresh MediaPlayer, and completion, error or any exception all end in
 * finish, which releases the player and then calls the listener. Losing the surface releases the
 * player without telling the listener.
 */
package com.elterel.hy.wsl.txedu.view;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.socks.library.KLog;

/**
 * Plays a local video file once on its surface; the listener hears when it ends (or cannot play).
 */
public class MoviePlayerView extends SurfaceView implements SurfaceHolder.Callback {

    private MediaPlayer mPlayer;
    private boolean mSurfaceReady;
    private String mPendingPath;
    private OnPlayCompletionListener mListener;

    public MoviePlayerView(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public MoviePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    public interface OnPlayCompletionListener {
        void onPlayCompletion();
    }

    /**
     * Starts the file from the beginning, stopping any playback under way. Before the surface
     * exists, playback waits for it.
     */
    public void play(String path, OnPlayCompletionListener listener) {
        mListener = listener;
        // Releasing first keeps a single player alive; the playback stopped here is not reported
        // to any listener.
        release();
        if (!mSurfaceReady) {
            mPendingPath = path;
            return;
        }
        start(path);
    }

    private void start(String path) {
        // Clearing the waiting path keeps a later surfaceCreated from starting the same file a
        // second time.
        mPendingPath = null;
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(path);
            mPlayer.setDisplay(getHolder());
            mPlayer.setOnCompletionListener(mp -> finish());
            mPlayer.setOnErrorListener((mp, what, extra) -> {
                finish();
                // Returning true marks the error as handled, so MediaPlayer does not also call the
                // completion listener and finish runs once.
                return true;
            });
            // prepare blocks the calling thread until the file is ready to play.
            mPlayer.prepare();
            mPlayer.start();
        } catch (Exception e) {
            KLog.e(e.toString());
            finish();
        }
    }

    private void finish() {
        release();
        if (mListener != null) mListener.onPlayCompletion();
    }

    private void release() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        if (mPendingPath != null) start(mPendingPath);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // Playback stopped here does not resume when the surface returns, because start already
        // cleared the waiting path.
        release();
    }
}
