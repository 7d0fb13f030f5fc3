/*
 * Records a video while the shoot button is held, then forwards the file to SendVideoActivity. On
 * devices with more than one camera it shows a toggle between the last front-facing and last
 * back-facing camera found. Recording ends through the recorder's finish callback or a long enough
 * press release. Either way message 1 is posted to the handler, which opens SendVideoActivity with
 * this activity's Intent flags, the API URL and the file path, then finishes. isFinish is cleared
 * when instance state is saved and set again on resume, so that message does nothing between the
 * two.
 */
package com.elterel.hy.wsl.txedu.media;

import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;

public class VideoRecorderActivity extends BaseActivity {
    private MovieRecorderView mRecorderView;
    private Button mShootBtn;
    private Context context = this;
    /**
     * Navigation is allowed only while this is true; onSaveInstanceState clears it and onResume
     * sets it again.
     */
    private boolean isFinish = true;
    private String apiUrl;
    @BindView(R.id.change)
    TextView mChange;
    // 摄像头标示
    private int mCurrentCamera;
    private int mBackIndex;
    private int mFrontIndex;
    /**
     * Set by the recorder's finish callback so that releasing the button afterwards does not post
     * a second finish message.
     */
    private boolean isRecorderFinish = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_videorecorder);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        setTransparent();
        apiUrl = getIntent().getStringExtra("APIURL");
        mRecorderView = (MovieRecorderView) findViewById(R.id.movieRecorderView);
        mShootBtn = (Button) findViewById(R.id.shoot_button);
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        int cameraCount = Camera.getNumberOfCameras();
        // With one camera the switch keeps its layout visibility and no listener is attached.
        // Otherwise, for each facing the loop keeps the last matching index, and recording starts
        // on the back camera.
        if(cameraCount > 1){
            mChange.setVisibility(View.VISIBLE);
            for (int camIdx = 0; camIdx < cameraCount; camIdx++) {
               Camera.getCameraInfo(camIdx, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    mFrontIndex = camIdx;
                }
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    mBackIndex = camIdx;
                    mCurrentCamera = camIdx;
                }
            }
            mChange.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // The current recording is stopped before switching. The boolean passed to
                        // changeCameraPosition is true only when moving to the front camera.
                        mRecorderView.stop();
                        if (mCurrentCamera == mBackIndex) {
                            mCurrentCamera = mFrontIndex;
                            mRecorderView.changeCameraPosition(mFrontIndex,true);
                        } else {
                            mCurrentCamera = mBackIndex;
                            mRecorderView.changeCameraPosition(mBackIndex,false);
                        }
                    } catch (Exception e) {
                    }
                }
            });
        }
    }

    /**
     * 使摄像头录制
     */
    @Override
    public void initEvent() {
        mShootBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN starts recording. Returning true consumes the touch so the later
                // ACTION_UP reaches this listener.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mRecorderView.record(new MovieRecorderView.OnRecordFinishListener() {
                        @Override
                        public void onRecordFinish() {
                            isRecorderFinish = true;
                            handler.sendEmptyMessage(1);
                        }
                    });
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A press shorter than what getTimeCount reports as 1 or less deletes the
                    // partial file and stops the recorder instead of moving on.
                    if (mRecorderView.getTimeCount() > 1) {
                        if (!isRecorderFinish) {
                            handler.sendEmptyMessage(1);
                        }
                    } else {
                        if (mRecorderView.getmVecordFile() != null) {
                            mRecorderView.getmVecordFile().delete();
                        }
                        mRecorderView.stop();
                        Toast.makeText(context, "视频录制时间太短", Toast.LENGTH_SHORT).show();
                    }
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        isFinish = true;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isFinish = false;
        // Stops recording when state is saved, and clearing isFinish makes any pending finish
        // message a no-op.
        mRecorderView.stop();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops a queued finish message so it cannot run after the activity is destroyed.
        handler.removeMessages(1);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            finishActivity();
        }
    };

    private void finishActivity() {
        if (isFinish) {
            mRecorderView.stop();
            Intent intent = new Intent(context, SendVideoActivity.class);
            // Passing the Intent flags through lets SendVideoActivity pick class work, class
            // circle or reminder from them.
            intent.setFlags(getIntent().getFlags());
            intent.putExtra("APIURL", apiUrl);
            intent.putExtra("FILENAME", mRecorderView.getmVecordFile().toString());
            startActivity(intent);
            finish();
        }
    }
}
