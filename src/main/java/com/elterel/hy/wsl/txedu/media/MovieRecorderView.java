/*
 * Shows a live camera preview above a horizontal progress bar and records the preview with
 * microphone audio into an mp4 file. Creating the surface opens the camera and starts the preview,
 * and destroying it releases everything. record() creates a new file, hands the unlocked camera to
 * a MediaRecorder and starts a once-per-second Timer. Each tick posts to the UI thread to advance
 * the bar, and after RECORD_MAX_TIME ticks it calls stop() and then the listener. mCamera,
 * mMediaRecorder, mTimer and mSurfaceReady are shared state: each teardown step checks and nulls
 * its own field, so the steps can run in any mix.
 */
package com.elterel.hy.wsl.txedu.media;

import android.content.Context;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Camera preview that records a short video (at most RECORD_MAX_TIME seconds, shown by the bar
 * below) into an mp4 file. Without a camera that opens nothing is recorded and nothing fails.
 */
public class MovieRecorderView extends LinearLayout implements SurfaceHolder.Callback, MediaRecorder.OnErrorListener {
    /**
     * Counts timer ticks of one second, so 10 means about ten seconds; it is also the progress
     * bar's maximum, so the bar is full exactly when recording stops.
     */
    private static final int RECORD_MAX_TIME = 10;

    private SurfaceHolder mSurfaceHolder;
    private ProgressBar mProgressBar;
    private MediaRecorder mMediaRecorder;
    private Camera mCamera;
    private Timer mTimer;
    private OnRecordFinishListener mOnRecordFinishListener;
    /**
     * Incremented on the Timer thread and read on the UI thread inside the posted runnable;
     * record() resets it to 0.
     */
    private int mTimeCount;
    /**
     * Replaced by every record() call that gets as far as creating its file; null until then.
     */
    private File mVecordFile;
    /**
     * Camera to open; -1 opens the first back camera.
     */
    private int mCameraIndex = -1;
    /**
     * Only affects the orientation hint of the next recording: 270 degrees for front, 90 for back.
     */
    private boolean mIsFront;
    /**
     * Lets changeCameraPosition and stop reopen the camera only while a surface exists to preview
     * on.
     */
    private boolean mSurfaceReady;

    public MovieRecorderView(Context context) {
        this(context, null);
    }

    public MovieRecorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        SurfaceView surfaceView = new SurfaceView(context);
        // Height 0 with weight 1 makes the preview take all the height left over after the
        // progress bar.
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        mProgressBar.setMax(RECORD_MAX_TIME);
        addView(mProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mSurfaceHolder = surfaceView.getHolder();
        // The camera is not opened here; it waits for surfaceCreated, because preview needs a live
        // surface.
        mSurfaceHolder.addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        initCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        // Recorder first, then camera: the recorder holds the unlocked camera, so releasing the
        // camera first would pull it away from a running recording.
        stopRecord();
        releaseRecord();
        freeCameraResource();
    }

    private void initCamera() {
        // Releases any camera already held, so switching cameras never keeps two open; Camera.open
        // fails while the device is still in use.
        freeCameraResource();
        try {
            // Camera.open() with no index opens the first back camera and returns null if there is
            // none; a camera in use elsewhere throws, which is caught below.
            mCamera = mCameraIndex >= 0 ? Camera.open(mCameraIndex) : Camera.open();
        } catch (RuntimeException e) {
            mCamera = null;
        }
        if (mCamera == null) {
            return;
        }
        try {
            Camera.Parameters params = mCamera.getParameters();
            List<String> focusModes = params.getSupportedFocusModes();
            if (focusModes != null && focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                mCamera.setParameters(params);
            }
            // Rotates the preview by 90 degrees for portrait; the recorded file gets its own
            // rotation from setOrientationHint.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mSurfaceHolder);
            mCamera.startPreview();
        } catch (IOException | RuntimeException e) {
            // On any setup failure the camera is released and mCamera becomes null, so a later
            // record() tries to open it again.
            freeCameraResource();
        }
    }

    /**
     * Opens the camera with the given index (front or back) for preview and the next recording.
     */
    public void changeCameraPosition(int index, boolean isFront) {
        // Stored even while there is no surface, so the next surfaceCreated or record() opens this
        // camera.
        mCameraIndex = index;
        mIsFront = isFront;
        if (mSurfaceReady) {
            initCamera();
        }
    }

    /**
     * Starts recording; the listener hears when the longest time is reached.
     */
    public void record(OnRecordFinishListener onRecordFinishListener) {
        mOnRecordFinishListener = onRecordFinishListener;
        if (mCamera == null) {
            initCamera();
        }
        // Still no camera: returns without recording, and the listener is never called.
        if (mCamera == null) {
            return;
        }
        try {
            createRecordFile();
            initRecord();
        } catch (IOException | RuntimeException e) {
            // A failed file or recorder setup leaves no recorder behind and starts no timer.
            releaseRecord();
            return;
        }
        // First tick after 1000 ms, then every 1000 ms. The 10th tick lands about ten seconds in
        // and ends the recording.
        mTimeCount = 0;
        mTimer = new Timer();
        mTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                mTimeCount++;
                // Timer runs on its own thread; post moves the progress update and the stop onto
                // the UI thread.
                post(() -> {
                    mProgressBar.setProgress(mTimeCount);
                    // Example: tick 10 sets progress 10 of 10, then stop() cancels the timer, so
                    // the listener fires only for this time limit and not for a manual stop().
                    if (mTimeCount >= RECORD_MAX_TIME) {
                        stop();
                        if (mOnRecordFinishListener != null) {
                            mOnRecordFinishListener.onRecordFinish();
                        }
                    }
                });
            }
        }, 1000, 1000);
    }

    private void createRecordFile() throws IOException {
        // Returns null when external storage is not available; the app's internal files directory
        // is used instead.
        File dir = getContext().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            dir = getContext().getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // createTempFile gives each recording a new unique name, so earlier files are not
        // overwritten.
        mVecordFile = File.createTempFile("recording", ".mp4", dir);
    }

    private void initRecord() throws IOException {
        mMediaRecorder = new MediaRecorder();
        // The camera must be unlocked before MediaRecorder can use it; freeCameraResource locks it
        // again before releasing it.
        mCamera.unlock();
        mMediaRecorder.setCamera(mCamera);
        mMediaRecorder.setOnErrorListener(this);
        mMediaRecorder.setPreviewDisplay(mSurfaceHolder.getSurface());
        // MediaRecorder requires this order: sources, then output format, then encoders and sizes,
        // then output file, prepare and start.
        mMediaRecorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
        mMediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
        mMediaRecorder.setVideoSize(640, 480);
        // 1024 * 1024 = 1,048,576 bits per second for 640x480 video.
        mMediaRecorder.setVideoEncodingBitRate(1024 * 1024);
        mMediaRecorder.setOrientationHint(mIsFront ? 270 : 90);
        mMediaRecorder.setOutputFile(mVecordFile.getAbsolutePath());
        mMediaRecorder.prepare();
        mMediaRecorder.start();
    }

    /**
     * Ends a recording (if one runs) and restarts the preview; safe to call more than once.
     */
    public void stop() {
        // Read before stopRecord and releaseRecord null the recorder. The camera is reopened only
        // if a recording was running and a surface exists.
        boolean recording = mMediaRecorder != null;
        stopRecord();
        releaseRecord();
        if (recording && mSurfaceReady) {
            initCamera();
        }
    }

    private void stopRecord() {
        // Resets the bar to empty at every stop, even when nothing was recording.
        mProgressBar.setProgress(0);
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mMediaRecorder != null) {
            // Detached first so no error callback can arrive while the recorder is being stopped
            // and released.
            mMediaRecorder.setOnErrorListener(null);
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException ignored) {
                // Stopping right after the start leaves no valid file; the caller drops it.
            }
        }
    }

    private void releaseRecord() {
        if (mMediaRecorder != null) {
            mMediaRecorder.release();
            // Nulling the recorder makes stop() and surfaceDestroyed skip it on later calls.
            mMediaRecorder = null;
        }
    }

    private void freeCameraResource() {
        if (mCamera != null) {
            try {
                // Errors from stopping or relocking are ignored, so release() and the nulling
                // below still run.
                mCamera.stopPreview();
                mCamera.lock();
            } catch (RuntimeException ignored) {
            }
            mCamera.release();
            mCamera = null;
        }
    }

    /**
     * Whole seconds counted by the timer in the latest recording; ten at most.
     */
    public int getTimeCount() {
        return mTimeCount;
    }

    /**
     * Null before the first recording creates a file; a recording that failed or stopped at once
     * may have left this file without valid content.
     */
    public File getmVecordFile() {
        return mVecordFile;
    }

    @Override
    public void onError(MediaRecorder mr, int what, int extra) {
        try {
            // The recorder stays assigned after reset, so a later stop still releases it; stopping
            // a reset recorder throws, and stopRecord catches that.
            mr.reset();
        } catch (RuntimeException ignored) {
        }
    }

    /**
     * Called on the UI thread once the maximum time is reached, after the recording has already
     * been stopped.
     */
    public interface OnRecordFinishListener {
        void onRecordFinish();
    }
}
