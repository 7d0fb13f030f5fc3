/*
 * Lets the user preview a recorded video file, add text, and send it to one of three destinations.
 * The file path, an API URL and a mode number arrive in the launching Intent. On send,
 * compressData reads the whole file on an IO thread and Base64-encodes it, then switches back to
 * the main thread and dispatches on that mode. Mode 2 posts a reminder directly through apiService
 * and finishes only if the server returns Constants.TRUE. Modes 0 and 1 may first insert a
 * placeholder item into the shared ModuleCache list, then hand the data to UpLoadModuleService and
 * finish at once.
 */
package com.elterel.hy.wsl.txedu.media;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.elterel.hy.wsl.txedu.view.MoviePlayerView;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 这是发送视频界面
 */
public class SendVideoActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    /**
     * Read from the APIURL extra. A non-empty value makes class-work posts use the older user id,
     * and the value is forwarded to the upload service in both of its modes.
     */
    private String apiUrl;
    private TextView send;
    private EditText editText;
    private MoviePlayerView moviePlayerView;
    private Context context = this;
    /**
     * The launching Intent's flags, copied through by VideoRecorderActivity; exactly 0, 1 or 2
     * selects class work, class circle or reminder in compressData.
     */
    private int flag;
    /**
     * Captured once when the activity is constructed, so later changes to the application's user
     * are not seen here.
     */
    private UserInfo user = BellSchApplication.getUserInfo();
    private String fileName;//视频文件路径
    /**
     * Only set to fileName after the file has been read successfully, so the cache entries and
     * upload extras get the local path only on that path.
     */
    String mVideoUrl = "";//本地视频路径
    /**
     * Receives the Constants.DEFAULT value that seeds the Rx chain in compressData.
     */
    String mNetUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendvideo);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        initBackActivity(toolbar);
        tvTitle.setText("添加视频");
        fileName = getIntent().getStringExtra("FILENAME");
        apiUrl = getIntent().getStringExtra("APIURL");
        send = (TextView) findViewById(R.id.send);
        editText = (EditText) findViewById(R.id.content);
        moviePlayerView = (MoviePlayerView) findViewById(R.id.moviePlayerView);
        // The flags hold whatever setFlags put there, and the value is compared as a plain number
        // rather than tested bit by bit.
        flag = getIntent().getFlags();
        if (flag == 2) {
            tvTitle.setText("发布视频叮咛");
        }
    }

    @Override
    public void initEvent() {
        // The send button's clicks come through BaseActivity's observable, and the subscription is
        // registered with addObservable.
        addObservable(getRxViewClickThrowFirstObservable(send).subscribe(new DefaultSubscriber<Void>(this) {

            @Override
            public void onNext(Void o) {
                super.onNext(o);
                send();
            }
        }));
        //开始播放视频
        ivStart.setVisibility(View.VISIBLE);
        ivStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });

        moviePlayerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startVideo();
            }
        });
    }

    /**
     * Hides the play overlay while fileName plays and restores it from the completion callback, so
     * the icon can be tapped again to replay.
     */
    private void startVideo() {
        ivStart.setVisibility(View.GONE);
        moviePlayerView.play(fileName, new MoviePlayerView.OnPlayCompletionListener() {
            @Override
            public void onPlayCompletion() {
                ivStart.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Escapes ampersands and swaps straight apostrophes for a typographic one before trimming,
     * e.g. " A & B's " becomes "A &amp; B’s".
     */
    private String getContent() {
        return editText.getText().toString().replace("&", "&amp;").replace("'", "’").trim();
    }

    /**
     * 发送
     */
    private void send() {
        // The check uses the untrimmed text, so input of only spaces passes here even though
        // getContent later trims it to empty.
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            showDialog(getString(R.string.upLoading));
            // The loading dialog opened here is dismissed either by the error branches in
            // compressData or later by sendRemind.
            compressData();
        } else {
            showToast("请添加内容");
        }
    }

    /**
     * 读取视频并编码为Base64后上传
     */
    private void compressData() {
        // Constants.DEFAULT only seeds the chain. Reading and encoding run on the IO scheduler and
        // the result is handled on the main thread, so UI calls in the subscriber are allowed
        // there.
        Observable.just(Constants.DEFAULT)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        String videoData;
                        File videoFile = new File(fileName);
                        FileInputStream inputFile = null;
                        try {
                            inputFile = new FileInputStream(videoFile);
                            // The buffer is sized from the file length in one allocation. A file
                            // too large for memory raises OutOfMemoryError, which is caught below
                            // and turned into a marker string.
                            byte[] buffer = new byte[(int) videoFile.length()];
                            // A single read call fills the buffer; its return count is not
                            // checked.
                            inputFile.read(buffer);
                            inputFile.close();
                            // Base64.DEFAULT output includes line breaks, so the encoded string is
                            // multi-line.
                            videoData = Base64.encodeToString(buffer, Base64.DEFAULT);
                            mVideoUrl = fileName;
                            mNetUrl = s;
                            return videoData;
                        } catch (FileNotFoundException e) {
                            e.printStackTrace();
                            // Failures are returned as marker strings instead of errors so onNext
                            // can show a specific toast. The onError path only covers exceptions
                            // that escape this function.
                            return "FileNotFoundException";
                        } catch (OutOfMemoryError error) {
                            return "OutOfMemoryError";
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        dialog_load.dismiss();
                        showToast(getString(R.string.upLoading_error));
                    }

                    @Override
                    public void onNext(String s) {
                        // Marker strings are checked before the flag, so a missing file or
                        // out-of-memory result never reaches a send method.
                        if ("FileNotFoundException".equals(s)){
                            dialog_load.dismiss();
                            showToast("未找到相应视频");
                        }else if ("OutOfMemoryError".equals(s)){
                            dialog_load.dismiss();
                            showToast("视频太大无法上传");
                        }else if (flag == 0) {
                            // Flags 0 and 1 hand off to UpLoadModuleService and finish without
                            // closing dialog_load themselves.
                            sendClassWrokVideo(s, getContent());
                        } else if (flag == 1) {
                            sendClassCircle(s);
                        } else if(flag == 2) {
                            sendRemind(s, getContent());
                        }
                    }

                });

    }

    private void sendRemind(String video, String content) {
        // Posts the reminder for the cached student with the Base64 video and a fixed "2"
        // argument. On a Constants.TRUE response it broadcasts "update" and closes; any other
        // response keeps the screen open with an error toast.
        addObservable(apiService.requestByName("HY_ExhortHandler.ashx",
                RequestBodyUtil.getStringBody(ParameterUtil.sendRemindStr(user.getUserId(), content,
                        user.getSchserid(), user.getClassId(), CacheData.stuInfo.getStuId(), video, "2")))
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String msg) {
                        // A failed request only hides the dialog and leaves the screen open, so
                        // the user can press send again.
                        hideLoadingDialog();
                    }

                    @Override
                    public void _onNext(String s) {
                        hideLoadingDialog();
                        if (Constants.TRUE.equals(s)) {
                            mRxManage.post("update", "");
                            finish();
                        } else {
                            showToast(getString(R.string.send_error));
                        }
                    }
                }));
    }


    /**
     * 班级圈内容交给上传服务
     *
     * @param s
     */
    private void sendClassCircle(String s) {
        // The current time in milliseconds serves as a temporary id, shared by the cached
        // placeholder and the service Intent.
        String serid = String.valueOf(System.currentTimeMillis());// 假id
        String dateTime = DateUtil.getStringDate(System.currentTimeMillis()); // 时间
        String contentText = getContent();
        String uid = user.getUserId();
        String classId = user.getClassId();
        String userType = user.getUserType();
        // A "P" user posts on behalf of the cached student, with that student's id and class and
        // the type "S". The cached placeholder below still uses the user's own type.
        if (user.getUserType().equals("P")) {
            uid = CacheData.stuInfo.getStuId();
            classId = CacheData.stuInfo.getClassId();
            userType = "S";
        }
        // This key concatenates class id then user type. sendClassWrokVideo builds its key in the
        // opposite order.
        String key = "class_work" + BellSchApplication.getUserInfo().getClassId() + BellSchApplication.getUserInfo().getUserType();
        //若容器存在，先加入本地列表
        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
            // 刷新列表
            if (ModuleCache.sListCacche.get(key).size() >= 5) {
                // Drops the fifth item before prepending. For example, a list of 5 becomes 4 and
                // then 5 again after the add.
                ModuleCache.sListCacche.get(key).remove(4);
            }
            // The placeholder gets the local path in mVideoUrl, so the list can show the video
            // before the service has uploaded it.
            ModuleCache.sListCacche.get(key).add(0, new AllClassCircleInfo(serid, uid, getContent(), dateTime, mVideoUrl,
                    user.getUserType(), android.os.Build.MODEL, user.getUsername(), user.getUserPhoto()));
            mRxManage.post("update", "true");
        }
        // The service receives the local path and metadata rather than the encoded string passed
        // into this method; "flag" "2" marks the class-circle upload.
        Intent intent = new Intent(SendVideoActivity.this, UpLoadModuleService.class);
        intent.putExtra("flag", "2");// 班级圈标示
        intent.putExtra("locatvideourl", mVideoUrl);
        intent.putExtra("serid", serid);// 假id
        intent.putExtra("uid", uid);
        intent.putExtra("datetime", dateTime);
        intent.putExtra("schid", user.getSchserid());
        intent.putExtra("contents", contentText);
        intent.putExtra("usertype", userType); // 类型
        intent.putExtra("mobileName", android.os.Build.MODEL);
        intent.putExtra("classid", classId);
        intent.putExtra("username", user.getUsername());
        intent.putExtra("apiUrl", apiUrl);
        intent.putExtra("key", key);
        startService(intent);
        finish();
    }


    /**
     * 发送作业，从本地上传
     *
     * @param baseStr
     * @param content
     */
    private void sendClassWrokVideo(String baseStr, String content) {
        String userid = user.getUserId();//班级活动发送者id
        // A non-empty apiUrl switches the sender to the older user id. This id is used both in the
        // cached item and in the service Intent.
        if (apiUrl.length() != 0) {
            userid = user.getOlderUserId();
        }
        String serid = String.valueOf(System.currentTimeMillis());// 假id
        KLog.e("假时间的id是：" + serid);
        String dateTime = DateUtil.getStringDate(System.currentTimeMillis()); // 时间
        String userName = user.getUsername();//用户姓名
        String userphoto = user.getUserPhoto();// 头像
        String isread = "0"; // 是否已读
        String type = "2";// 类型2视频
        // This key concatenates user type then class id.
        String key = "class_work"
                + BellSchApplication.getUserInfo().getUserType()
                + BellSchApplication.getUserInfo().getClassId();
        //若容器存在，不从服务器刷新
        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
            // 刷新列表
            if (ModuleCache.sListCacche.get(key).size() >= 5) {
                ModuleCache.sListCacche.get(key).remove(4);
            }
            KLog.e("添加本地班级活动,key:" + key);
            // ClassWorkInfo receives type "2" twice, in two separate constructor positions.
            ModuleCache.sListCacche.get(key).add(0, new ClassWorkInfo(
                    content, serid, dateTime, userName, userphoto, isread,
                    type, mVideoUrl, userid, type, apiUrl));
            mRxManage.post("update", "true");
        }
        Intent intent = new Intent(SendVideoActivity.this, UpLoadModuleService.class);
        // The "4" value marks a video upload. The service gets the local path in mVideoUrl rather
        // than the Base64 string passed in as baseStr.
        intent.putExtra("flag", "4");// 视频标示
        intent.putExtra("content", content);
        intent.putExtra("serid", serid);// 假id
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("userName", userName);
        intent.putExtra("userphoto", userphoto);
        intent.putExtra("isread", isread);
        intent.putExtra("Mobilename", android.os.Build.MODEL);
        intent.putExtra("mVideoUrl", mVideoUrl);
        intent.putExtra("type", type);
        intent.putExtra("userid", userid);
        intent.putExtra("apiUrl", apiUrl);
        intent.putExtra("key", key);
        startService(intent);
        finish();
    }
}
