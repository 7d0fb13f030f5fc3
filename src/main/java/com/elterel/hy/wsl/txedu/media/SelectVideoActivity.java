/*
 * Lists the device's videos in a grid once read-storage permission is granted, and forwards the
 * chosen file to SendVideoActivity. initView queries MediaStore on an IO thread. Each
 * external-storage row is handed to a queryAsayn task, and its onPostExecute runs on the main
 * thread, appends the video to mVideo and rebuilds the adapter, so the grid fills one video at a
 * time. Internal-storage rows only count toward the list that decides whether the tip shows. A tap
 * rejects files whose truncated size is 7 MiB or more; otherwise it passes the API URL and file
 * path on and closes this screen.
 */
package com.elterel.hy.wsl.txedu.media;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.VideoInfo;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class SelectVideoActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.gridview)
    GridView gridview;
    /**
     * Null until the first queryAsayn result arrives, because onPostExecute is the only place it
     * is created.
     */
    private SelectVideoAdapter adapter;
    /**
     * Backs the grid adapter. It grows by one entry for each finished queryAsayn task and is never
     * cleared.
     */
    List<VideoInfo> mVideo = new ArrayList<>();
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.ll)
    LinearLayout ll;
    /**
     * Read from the launching intent's "APIURL" extra and forwarded unchanged to
     * SendVideoActivity.
     */
    private String apiUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_video);
        ButterKnife.bind(this);
        // View setup runs only after permission is granted. A denial closes the activity, so
        // initView and initEvent never run without the permission.
        addObservable(RxPermissions.getInstance(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        initView();
                        initEvent();
                    } else {
                        finish();
                    }
                }));
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText(getString(R.string.select_video));
        tvTip.setText("正在获取所有视频...请稍后");
        tvTip.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
        apiUrl = getIntent().getStringExtra("APIURL");


        // The emitted value is only a trigger. The map ignores it and runs the MediaStore queries
        // on the IO scheduler.
        compositeSubscriptions.add(Observable.just(Constants.DEFAULT)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, List<VideoInfo>>() {
                    @Override
                    public List<VideoInfo> call(String s) {
                        List<VideoInfo> temp = new ArrayList<VideoInfo>();
                        String[] projection = new String[]{
                                MediaStore.Video.Media.DISPLAY_NAME,//视频名称
                                MediaStore.Video.Media.SIZE,//视频大小
                                MediaStore.Video.Media.DURATION,//时长
                                MediaStore.Video.Media.DATA//路径
                        };
                        ContentResolver cr = getContentResolver();
                        Cursor cursor;
                        // External videos are read only when storage is mounted. Internal ones are
                        // read in every case.
                        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//外部存储器
                            cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
                            while (cursor.moveToNext()) {
                                VideoInfo videoInfo = getVideoInfo(cursor);
                                // Each external video is also sent to a queryAsayn task, and that
                                // task is what puts it in the grid.
                                new queryAsayn().execute(videoInfo);
                                temp.add(videoInfo);
                            }
                            cursor.close();
                        }
                        // Internal-storage videos go only into temp, which decides the tip below,
                        // and never reach mVideo.
                        cursor = cr.query(MediaStore.Video.Media.INTERNAL_CONTENT_URI, projection, null, null, null);
                        while (cursor.moveToNext()) {
                            VideoInfo videoInfo = getVideoInfo(cursor);
                            temp.add(videoInfo);
                        }
                        cursor.close();

                        return temp;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<List<VideoInfo>>(SelectVideoActivity.this) {
                    @Override
                    public void onNext(List<VideoInfo> videoInfos) {
                        // The tip is hidden when either query found anything, even though only
                        // external videos reach the grid.
                        if (videoInfos.size() > 0) {
                            rlTip.setVisibility(View.GONE);
                        } else {
                            tvTip.setText("暂无本地视频");
                            rlTip.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After the base subscriber handles the error, the tip is shown with an
                        // error message.
                        super.onError(e);
                        tvTip.setText("获取本地视频信息错误");
                        rlTip.setVisibility(View.VISIBLE);

                    }
                }));
    }

    @NonNull
    private VideoInfo getVideoInfo(Cursor cursor) {
        // The column indices follow the projection order: name, size, duration, path.
        String name = cursor.getString(0);
        long size = cursor.getLong(1);
        long durantion = cursor.getLong(2);
        String data = cursor.getString(3);
        //创建一个视频缩略图
        Bitmap thumbnail = ThumbnailUtils.createVideoThumbnail(data, 1);
        VideoInfo videoInfo = new VideoInfo();
        videoInfo.setVedioName(name);
        videoInfo.setData(data);
        // Duration and size are stored as strings. onItemClick parses size back with Long.valueOf.
        videoInfo.setDuration(durantion + "");
        videoInfo.setSize(size + "");
        videoInfo.setThumImage(thumbnail);
        return videoInfo;
    }

    @Override
    public void initEvent() {
        gridview.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // adapter is set here, because the grid can only show items after a queryAsayn result has
        // created it.
        VideoInfo datas = adapter.getItem(position);
        // Integer division truncates to whole MiB. For example, 6,900,000 bytes gives 6 and
        // passes, while 7,340,032 bytes gives 7 and is rejected.
        Long size = Long.valueOf(datas.getSize()) / 1024 / 1024;

        if (size > 6) {
            showToast("暂时无法上传6M以上的视频");
            return;
        }

        Intent intent = new Intent(this, SendVideoActivity.class);
        intent.putExtra("APIURL", apiUrl);
        intent.putExtra("FILENAME", datas.getData());
        // The forwarded intent keeps the incoming launch flags. finish then removes this picker
        // from the back stack.
        intent.setFlags(getIntent().getFlags());
        startActivity(intent);
        finish();
    }

    /**
     * Carries one VideoInfo from the query thread to the main thread. doInBackground wraps it in a
     * list, and onPostExecute publishes it.
     */
    public class queryAsayn extends AsyncTask<VideoInfo, Integer, List<VideoInfo>> {
        @Override
        protected List<VideoInfo> doInBackground(VideoInfo... params) {
            // The video is handed to onPostExecute, which appends it to mVideo on the main thread.
            List<VideoInfo> found = new ArrayList<>();
            found.add(params[0]);
            return found;
        }

        @Override
        protected void onPostExecute(List<VideoInfo> videoInfoList) {
            super.onPostExecute(videoInfoList);
            mVideo.addAll(videoInfoList);
            // A fresh adapter is created on every result instead of notifying the existing one, so
            // the grid is rebuilt once per video.
            adapter = new SelectVideoAdapter(SelectVideoActivity.this, mVideo);
            gridview.setAdapter(adapter);

        }
    }
}
