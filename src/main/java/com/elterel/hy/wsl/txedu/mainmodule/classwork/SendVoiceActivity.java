/*
 * Records a press-and-hold MP3 clip once the record-audio permission is granted, Base64-encodes it
 * off the main thread, and sends it with typed text to one of three destinations picked by the
 * Intent flags. Pressing the record view creates a new timestamped file and starts MP3Recorder and
 * a timer thread. Releasing, or reaching the time cap, stops the recorder, and a clip shorter than
 * MIN_TIME is discarded by restoring the previous path. The recording state and elapsed time are
 * static fields that the touch listener, the timer thread and onDestroy all read and write. send()
 * needs both non-empty text and an encoded clip: flag 0 caches the item locally and hands the
 * upload to UpLoadModuleService, flag 3 posts a reminder, and any other flag submits a reply.
 */
package com.elterel.hy.wsl.txedu.mainmodule.classwork;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.bean.BaseEntity;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.service.UpLoadModuleService;
import com.elterel.hy.wsl.txedu.utils.BitmapHelp;
import com.elterel.hy.wsl.txedu.utils.DateUtil;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.FormatJsonImp;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.PlayerMeidaVoice;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.czt.mp3recorder.MP3Recorder;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions.RxPermissions;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发布语音班级活动
 */
public class SendVoiceActivity extends BaseActivity {
    private ImageView record;

    private ImageView voiceImage;
    private RelativeLayout voice;

    private EditText contentET;
    private TextView send;

    /**
     * RECODE_STATE moves from NO to ING on press, and from ING to ED on release or at the cap; it
     * returns to NO when a clip is too short or the activity is destroyed while recording.
     */
    private static int RECORD_NO = 0; //不在录音
    private static int RECORD_ING = 1;//正在录音
    private static int RECODE_ED = 2; // 已经录音

    /**
     * The timer thread stops recording when recodeTime reaches this; with 0.2 s ticks that is
     * after about 150 ticks, and 0 disables the cap.
     */
    private static int MAX_TIME = 30; // 最长录制时间，单位秒，0为无时间限制
    /**
     * A release before recodeTime reaches this discards the clip; at 1 s, that means fewer than 5
     * timer ticks.
     */
    private static int MIN_TIME = 1; // 最短录制时间，单位秒，0为无时间限制，建议设为1

    private static int RECODE_STATE = 0; // 录音的状态
    /**
     * Elapsed seconds in 0.2 steps, reset at the start of each timer run; sendRemind also sends it
     * as the clip length.
     */
    private static float recodeTime = 0.0f; // 录音的时间

    private MP3Recorder mr;

    private Thread recordThread;

    private Context context = this;

    private String content;

    private Dialog dialog;
    private ImageView dialog_img;
    private AnimationDrawable anim;

    /**
     * Base64 of the last accepted clip; it stays empty until the first encoding, and send()
     * refuses to send while it is empty.
     */
    private String baseStr = "";

    private String strPath;

    /**
     * Path of the previous clip, so that a too-short recording can fall back to it; it is null
     * before the first press.
     */
    private String prevPath;

    private UserInfo user = BellSchApplication.getUserInfo();

    /**
     * Copied from the Intent flags in initView; it picks the title and hint there and the send
     * route in send().
     */
    private int flag = -1;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    private String apiUrl;

    /**
     * 录音线程
     */
    private Runnable ImgThread = new Runnable() {
        @Override
        public void run() {
            recodeTime = 0.0f;
            while (RECODE_STATE == RECORD_ING) {
                // Each pass adds 0.2, so after 150 sleeps recodeTime is about 30 and this branch
                // ends the recording; with MAX_TIME 0 it never fires.
                if (recodeTime >= MAX_TIME && MAX_TIME != 0) {
                    RECODE_STATE = RECODE_ED;
                    imgHandle.sendEmptyMessage(0);
                } else {
                    try {
                        Thread.sleep(200);
                        recodeTime += 0.2;
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // The handler is built together with the ImgThread field while the activity is
        // constructed, so it binds to the main thread's looper and handleMessage runs there, not
        // on the timer thread.
        Handler imgHandle = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == 0) {
                    dialog.dismiss();
                    mr.stop();
                    getBase64Str();
                }
            }
        };
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendvoiceclasswork);
        ButterKnife.bind(this);
        // The views and listeners are wired only when permission is granted; a refusal closes the
        // screen, so no recording can start without it.
        addObservable(RxPermissions.getInstance(this)
                .request(Manifest.permission.RECORD_AUDIO)
                .subscribe(grandit -> {
                    if (grandit) {
                        initView();
                        initEvent();
                    } else {
                        finish();
                    }
                })
        );
    }

    @Override
    protected void onDestroy() {
        // A recording still running at destroy time is stopped here, and setting the state to NO
        // also ends the timer thread's loop.
        if (RECODE_STATE == RECORD_ING) {
            RECODE_STATE = RECORD_NO;
            if (dialog != null) {
                dialog.dismiss();
            }
            if (mr != null) {
                mr.stop();
            }
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        // Whether this string is empty later decides which user id sendClassWorkVoice sends.
        apiUrl = getIntent().getStringExtra("APIURL");
        record = (ImageView) findViewById(R.id.record);
        voiceImage = (ImageView) findViewById(R.id.voice_play);
        voice = (RelativeLayout) findViewById(R.id.voice);

        contentET = (EditText) findViewById(R.id.content);
        send = (TextView) findViewById(R.id.send);

        tvTitle.setText(getString(R.string.add_active));
        initBackActivity(toolbar);
        voice.setVisibility(View.GONE);

        // The Intent flags double as the mode: 1 is a comment, 2 a reply and 3 a reminder, while
        // any other value keeps the default activity title.
        flag = getIntent().getFlags();
        if (flag == 1) {
            tvTitle.setText(getString(R.string.add_commit));
            contentET.setHint(getString(R.string.please_add_commit));
        } else if (flag == 2) {
            tvTitle.setText(getString(R.string.add_reply));
            contentET.setHint(getString(R.string.please_add_reply));
        }else if (flag==3){
            tvTitle.setText("发布语音叮咛");
            contentET.setHint(getString(R.string.remind_tip));
        }
    }

    @Override
    public void initEvent() {
        addObservable(getRxViewClickThrowFirstObservable(send)
                .subscribe(new DefaultSubscriber<Object>(SendVoiceActivity.this) {
                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        send();
                    }
                }));
        record.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                // Touches are ignored unless more than 10 MB are free, yet the method still
                // returns true, so the event is consumed either way.
                if ((int) SdcarkSize() > 10) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            // A second press while already recording is ignored, so only one
                            // recorder and one timer thread run at a time.
                            if (RECODE_STATE != RECORD_ING) {
                                File file = new File(
                                        BitmapHelp.getSDPath() + File.separator + "ElteRel"
                                                + File.separator + "voice" + File.separator);
                                if (!file.exists()) {
                                    file.mkdirs();
                                }
                                // Kept so that a clip released too early can revert to the last
                                // accepted path.
                                prevPath = strPath;
                                // Each press writes a new timestamped file in ElteRel/voice, made
                                // just above if it does not exist, so the last recording replaces
                                // earlier ones only through strPath.
                                strPath = BitmapHelp
                                        .getSDPath() + File.separator + "ElteRel"
                                        + File.separator
                                        + "voice" + File.separator
                                        + getFileName("voi");
                                mr = new MP3Recorder(new File(strPath));
                                RECODE_STATE = RECORD_ING;
                                showVoiceDialog();
                                // An IOException from start is only printed; the state, dialog and
                                // timer stay active as if recording had started.
                                try {
                                    mr.start();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                                recordThread = new Thread(ImgThread);
                                recordThread.start();
                            }
                            break;
                        case MotionEvent.ACTION_UP:
                            if (RECODE_STATE == RECORD_ING) {
                                RECODE_STATE = RECODE_ED;
                                // The dialog is dismissed only if it is still showing.
                                if (dialog.isShowing()) {
                                    anim.stop();
                                    dialog.dismiss();
                                }
                                mr.stop();
                                // Example: a release after 0.6 s gives 0.6 < 1, so the clip is
                                // dropped and strPath reverts; baseStr is left unchanged, so the
                                // earlier accepted clip is still the one that gets sent.
                                if (recodeTime < MIN_TIME) {
                                    RECODE_STATE = RECORD_NO;
                                    strPath = prevPath;
                                } else {
                                    // The loading dialog shown here is hidden in getBase64Str's
                                    // onNext once encoding finishes.
                                    showDialog(getString(R.string.loading));
                                    getBase64Str();
                                }
                            }
                            break;
                    }
                }

                return true;
            }
        });

    }

    /**
     * Reads the current strPath, encodes that file to Base64 on the io scheduler and delivers the
     * result on the main thread. There the result is stored in baseStr and the play button is
     * shown. The cap path in the timer handler calls this without first showing a loading dialog.
     */
    private void getBase64Str() {
        addObservable(Observable.just(getAmrPath())
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        return FormatJsonImp.getFormatJson().encodeBase64File(getAmrPath());
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(SendVoiceActivity.this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        hideLoadingDialog();
                        baseStr = s;
                        // The play button plays this recording: strPath is known only now.
                        voice.setOnClickListener(new PlayerMeidaVoice(context, "file://" + strPath, voiceImage));
                        voice.setVisibility(View.VISIBLE);
                    }
                }));
    }

    private void send() {
        // "&" becomes "&amp;" first so that later entities are not escaped twice, and straight
        // single quotes become a typographic quote before the text goes into the request.
        content = contentET.getText().toString()
                .replace("&", "&amp;")
                .replace("\'", "’").trim();

        // Both parts are required: the text, after trimming, and an encoded clip.
        if (content.length() == 0 || baseStr.length() == 0) {
            showToast("内容语音不能为空");
            return;
        }
        showDialog(getString(R.string.upLoading));
        // Flag 0 is the class-activity post and 3 is the reminder; flags 1, 2 and any other value
        // go to the reply submission.
        if (flag == 0) {
            sendClassWorkVoice();
        } else if(flag ==3) {
            sendRemind();
        } else {
            commitReplay();
        }
    }

    /**
     * Reads the homework and user ids from the Intent extras the caller supplied and submits the
     * text and Base64 clip with type "3". A network error shows a toast, and the loading dialog is
     * hidden through the stopLoading override.
     */
    private void commitReplay() {
        Bundle b = getIntent().getExtras();
        String HWID = b.getString("HWID");// 作业编号
        String sch = b.getString("sch");
        String userid = b.getString("userid");
        String senduserid = b.getString("senduserid");
        String prid = b.getString("prid");
        String typeid = b.getString("typeid");
        addObservable(createNameObservable("schwebappapi.ashx", ParameterUtil.getCommitHomeWorkReplayStr(HWID, sch, "3", content, baseStr, userid, senduserid, prid, typeid))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(SendVoiceActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String result) {
                        super.onNext(result);
                        // Only the exact, case-sensitive string "True" counts as success and
                        // returns RESULT_OK; any other reply leaves the screen open with an error
                        // toast.
                        if (result.equals("True")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            showToast(getString(R.string.upLoading_error));
                        }
                    }

                    @Override
                    public void stopLoading() {
                        hideLoadingDialog();
                    }
                }));
    }

    /**
     * Sends the reminder for the cached student's id along with the text, the clip and its length.
     * recodeTime goes in as a float string, for example "5.2". On success it posts "update" with
     * an empty value before closing the screen.
     */
    private void sendRemind() {
        addObservable(apiService.requestByName("HY_ExhortHandler.ashx", RequestBodyUtil.getStringBody(ParameterUtil.sendRemindStr(
                user.getUserId(), content, user.getSchserid(), user.getClassId(), CacheData.stuInfo.getStuId(),
                baseStr, "3", String.valueOf(recodeTime))))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new RxSubscriber<String>() {

                    @Override
                    public void _onError(String msg) {
                        hideLoadingDialog();
                        showToast(getString(R.string.send_error));
                    }

                    @Override
                    public void _onNext(String s) {
                        hideLoadingDialog();
                        if (Constants.TRUE.equals(s)) {
                            mRxManage.post("update","");
                            finish();
                        } else {
                            showToast(getString(R.string.send_error));
                        }
                    }
                })
        );
    }

    /**
     * Optimistic send: the new item is added to the in-memory list and announced before any upload
     * happens. The upload itself is handed to UpLoadModuleService, and the activity finishes
     * without waiting for it.
     */
    private void sendClassWorkVoice() {
        String uid;
        // An empty apiUrl sends the current user id; otherwise the older user id is used.
        if (apiUrl.length() == 0) {
            uid = user.getUserId();
        } else {
            uid = user.getOlderUserId();
        }
        // 创建一个时间戳
        String serid = String.valueOf(System.currentTimeMillis());
        String dateTime = DateUtil.getStringDate(System.currentTimeMillis()); // 发送时间
        String userName = user.getUsername(); // 用户名
        String userphoto = user.getUserPhoto(); // 用户头像
        String isread = "0"; // 消息是否阅读
        String type = "3";
        // 缓存的标记 key
        String key = "class_work" + BellSchApplication.getUserInfo().getUserType() + BellSchApplication.getUserInfo().getClassId();
        KLog.e("发送部分的key：" + key);
        String uidForIntent = uid;
        String userPhotoForIntent = userphoto;
        // 先往缓存中添加数据
        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
            KLog.e("添加本地班级活动,key:" + key);
            // The fifth item is removed before inserting at the front, so a five-item list stays
            // at five: 5 items become 4 after the removal and 5 again after the insert.
            if (ModuleCache.sListCacche.get(key).size() >= 5) {
                ModuleCache.sListCacche.get(key).remove(4);
            }
            ModuleCache.sListCacche.get(key)
                    .add(0, new ClassWorkInfo(content, serid, dateTime, userName, userphoto, isread, type, getAmrPath(), uid, type,apiUrl));
            mRxManage.post("update","true");
        }

        // 启动服务上传
        Intent intent = new Intent(this, UpLoadModuleService.class);
        intent.putExtra("flag", "5");
        intent.putExtra("content", content);
        intent.putExtra("serid", serid);
        intent.putExtra("Mobilename", Build.MODEL);
        intent.putExtra("dateTime", dateTime);
        intent.putExtra("userName", userName);
        intent.putExtra("userphoto", userPhotoForIntent);
        intent.putExtra("isread", isread);
        intent.putExtra("type", type);
        intent.putExtra("url", getAmrPath());
        // apiUrl is put under both "apiurl" and "apiUrl".
        intent.putExtra("apiurl", apiUrl);
        intent.putExtra("key", key);
        intent.putExtra("uid", uidForIntent);
        intent.putExtra("apiUrl", apiUrl);
        startService(intent);
        finish();
    }

    /**
     * 获取SD卡剩余可用空间
     *
     * @return 剩余可用空间(MB)
     */
    private long SdcarkSize() {
        File pathFile = Environment.getExternalStorageDirectory();
        StatFs statfs = new StatFs(pathFile.getPath());
        // 获取SDCard上每个block的SIZE
        long nBlocSize = statfs.getBlockSize();
        // 获取可供程序使用的Block的数量
        long nAvailaBlock = statfs.getAvailableBlocks();
        // 列出SD卡剩下空间
        long nSDFreeSize = nAvailaBlock * nBlocSize / 1024 / 1024;
        return nSDFreeSize;// nSDFreeSize就是结果
    }

    /**
     * 获取录音文件路径
     *
     * @return String
     */
    private String getAmrPath() {
        return strPath;
    }

    /**
     * 获取音频文件名
     * 格式:VOICE_年月日_时分秒毫秒.mp3
     */
    private String getFileName(String type) {
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat dateFormat = new SimpleDateFormat("'VOICE'_yyyyMMdd_HHmmssSS", Locale.getDefault());
        return dateFormat.format(date) + ".mp3";
    }

    /**
     * 话筒Dialog
     */
    void showVoiceDialog() {
        dialog = new Dialog(context, R.style.DialogStyle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        dialog.setContentView(R.layout.dialog_voice);
        dialog_img = (ImageView) dialog.findViewById(R.id.dialog_img);
        anim = (AnimationDrawable) dialog_img.getBackground();
        anim.start();
        dialog.show();
    }
}
