/*
 * A started Android service that runs class-related uploads in the background and then patches a
 * shared in-memory list, so that a screen showing that list can refresh. The "flag" extra of each
 * start intent picks one of seven flows: notice, class-circle post with images, class-circle
 * video, class work (split between an image helper and a text helper), class work with an encoded
 * file, voice share, and link share. A flow builds a local bean from the extras and sends the
 * request through ApiService off the main thread. On the main thread it parses the JSON reply,
 * finds the entry in ModuleCache.sListCacche whose serid matches the one from the intent, swaps in
 * the bean updated with server values, and posts "update" through RxManage. Some subscriptions go
 * into a CompositeSubscription that onUnbind cancels, and the fields flag, code, mUrls1, mUrls3
 * and voiceUrl are shared across calls.
 */
package com.elterel.hy.wsl.txedu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.bean.TNoticeBean;
import com.elterel.hy.wsl.txedu.info.AllClassCircleInfo;
import com.elterel.hy.wsl.txedu.info.ClassWorkInfo;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.ModuleCache;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.FormatJsonImp;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.socks.library.KLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * One instance handles every start command; onCreate must run first because the command handling
 * uses the ApiService, CompositeSubscription and RxManage objects it creates.
 */
public class UpLoadModuleService extends Service {

    /**
     * Extra keys used by the notice flow; KEY_IMG_TYPE is also the size argument for image
     * compression in the class-circle and class-work image flows.
     */
    public static final String KEY_SEND_MSG = "send_msg";
    public static final String KEY_MODE_TYPE = "mode_type";
    /**
     * Case "3" stores this same "type" key as a String, so when queryImgs calls getIntExtra on it,
     * Android's Bundle finds no int and returns the default 500.
     */
    public static final String KEY_IMG_TYPE = "type";
    public static final String KEY_TITLE = "title";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_DATE = "date";
    public static final String KEY_IMG = "img";
    public static final String KEY_ID = "id";
    /**
     * Taken from the application object in onCreate; every flow sends its request through it.
     */
    private ApiService mApiService;
    /**
     * Holds the subscriptions of case "0", case "2" and queryText, so that onUnbind can cancel
     * them together.
     */
    private CompositeSubscription mCompositeSubscription;
    private UserInfo mUserInfo;
    /**
     * Used to post the "update" event after the cache list has been changed, and cleared in
     * onUnbind.
     */
    private RxManage mRxManage;
    /**
     * Endpoint chosen by queryText; mUrls3 is the one chosen by queryImgs, and it is read when the
     * flatMap runs, not when queryImgs is called.
     */
    String mUrls1;
    String mUrls3;
    /**
     * Filled on the main thread by getBase64Str with the encoded voice file; it starts empty.
     */
    String voiceUrl = "";
    /**
     * Last server result code of cases "1" and "3", written on an io thread. Each reply's branch
     * reads its own code instead.
     */
    String code;


    /**
     * Runs once per service instance before any onStartCommand, so the three objects created here
     * live until the instance is destroyed.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // The API client comes from the application singleton, so every request made by this
        // service shares its configuration.
        mApiService = BellSchApplication.getInstance().getApiService();
        mCompositeSubscription = new CompositeSubscription();
        mRxManage = new RxManage();
    }

    /**
     * Reads the flag extra, starts the matching upload without blocking, and returns Service's
     * default result at once; the reply is handled later in the subscribers.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // User info is re-read on every command, so each upload uses the user who is logged in at
        // that moment rather than the one present in onCreate.
        mUserInfo = BellSchApplication.getUserInfo();
        // getStringExtra itself only throws here when the intent is null; the toast then shows the
        // flag field, which still holds the value from the previous command.
        try {
            flag = intent.getStringExtra("flag");
        } catch (Exception e) {
            KLog.e(e.getMessage());
            Toast.makeText(this, ("flag为null,请稍后重试！！" + flag), Toast.LENGTH_SHORT).show();
        }
        // 没有 flag 时无法分辨上传类型
        if (flag == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // Each case reads its own extra names; a flag value outside "0" to "6" does nothing and
        // falls through to the default return.
        switch (flag) {
            case "0"://发通知
                // This id is the serid of the entry that is already in the notice cache list; the
                // reply handlers use it to find that entry and replace it.
                String id = intent.getStringExtra(KEY_ID);
                String date = intent.getStringExtra(KEY_DATE);
                // Local copy of the notice; on a non-200 reply or an error it goes back into the
                // list flagged with a load error, so the screen can show the failure.
                TNoticeBean noticeBean = new TNoticeBean(
                        id, mUserInfo.getUserId(), mUserInfo.getSchserid(),
                        mUserInfo.getUsername(), intent.getStringExtra(KEY_TITLE),
                        intent.getStringExtra(KEY_CONTENT), date, "1", "1", intent.getStringExtra(KEY_TITLE), "");
                noticeBean.imgFileUrl = intent.getStringArrayListExtra(KEY_IMG);

                // The compressed image data emitted as s becomes the image argument of sendNotice,
                // so one notice request is sent for each emission; the size argument defaults to
                // 500 when KEY_IMG_TYPE is absent.
                mCompositeSubscription.add(
                        //rxJava压缩图片
                        RxUtil.createOnlySizeCompressObservable(
                                intent.getIntExtra(KEY_IMG_TYPE, 500), intent.getStringArrayListExtra(KEY_IMG))
                                .observeOn(Schedulers.io())
                                .flatMap(s -> mApiService.sendNotice("1",
                                        mUserInfo.getUserId(),
                                        mUserInfo.getSchserid(),
                                        mUserInfo.getClassId(),
                                        intent.getStringExtra(KEY_CONTENT),
                                        intent.getStringExtra(KEY_TITLE),
                                        "1",
                                        "1",
                                        s,
                                        ""))
                                .flatMap(result -> {
                                    // When KEY_SEND_MSG is true, a message request with the fixed
                                    // type "33" is fired from the io thread in its own
                                    // subscription; its outcome is only logged, and the notice
                                    // reply passes on unchanged.
                                    if (intent.getBooleanExtra(KEY_SEND_MSG, false)) {
                                        noticeBean.isSendMsg = true;
                                        mApiService.senMsg("33", mUserInfo.getSchserid(), mUserInfo.getUserId(), intent.getStringExtra(KEY_MODE_TYPE),
                                                intent.getStringExtra(KEY_TITLE), mUserInfo.getClassId()).subscribe(r -> {
                                                }, e -> KLog.e(e.getMessage()));

                                    }
                                    return Observable.just(result);
                                })
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(result -> {
                                    // Nothing is patched unless the TNoticeBean list is cached and
                                    // not empty; code "200" is the only success value for notices.
                                    if (ModuleCache.sListCacche.containsKey(TNoticeBean.key) && ModuleCache.sListCacche.get(TNoticeBean.key).size() > 0) {
                                        if (TextUtils.equals(result.code, "200")) {
                                            List<TNoticeBean> datas = ModuleCache.sListCacche.get(TNoticeBean.key);
                                            for (int i = 0; i < datas.size(); i++) {
                                                // The loop has no break, but removing and re-adding
                                                // at the same index keeps the size unchanged, so
                                                // every entry with a matching serid is replaced by
                                                // the first notice in the server result.
                                                if (datas.get(i).serid.equals(id)) {
                                                    datas.remove(i);
                                                    datas.add(i, result.result.get(0));
                                                }
                                            }
                                            // The payload is empty here, while the other flows
                                            // post "true".
                                            mRxManage.post("update", "");
                                        } else {
                                            // For a reply whose code is not "200", the matching
                                            // entries are replaced by the local bean marked with a
                                            // load error instead of the server copy.
                                            if (ModuleCache.sListCacche.containsKey(TNoticeBean.key) && ModuleCache.sListCacche.get(TNoticeBean.key).size() > 0) {
                                                List<TNoticeBean> datas = ModuleCache.sListCacche.get(TNoticeBean.key);
                                                for (int i = 0; i < datas.size(); i++) {
                                                    if (datas.get(i).serid.equals(id)) {
                                                        datas.remove(i);
                                                        noticeBean.setLoadError(true);
                                                        datas.add(i, noticeBean);

                                                    }

                                                }
                                                mRxManage.post("update", "");
                                            }
                                        }

                                    }
                                }, error -> {
                                    // A network or compression error is handled like a failed
                                    // reply: the local bean, flagged with a load error, replaces
                                    // each entry whose serid matches.
                                    if (ModuleCache.sListCacche.containsKey(TNoticeBean.key) && ModuleCache.sListCacche.get(TNoticeBean.key).size() > 0) {
                                        List<TNoticeBean> datas = ModuleCache.sListCacche.get(TNoticeBean.key);
                                        for (int i = 0; i < datas.size(); i++) {
                                            if (datas.get(i).serid.equals(id)) {
                                                datas.remove(i);
                                                noticeBean.setLoadError(true);
                                                datas.add(i, noticeBean);

                                            }

                                        }
                                        mRxManage.post("update", "");
                                    }

                                }));
                break;
            case "1":
                //发说说
                String uid = intent.getStringExtra("uid");
                String shcid = intent.getStringExtra("shcid");
                String imgurl = intent.getStringExtra("imgurl");
                String content = intent.getStringExtra("content");
                String usertype = intent.getStringExtra("usertype");
                String mobiename = intent.getStringExtra("mobiename");
                String userName = intent.getStringExtra("userName");
                String serid = intent.getStringExtra("serid");
                String dateTime = intent.getStringExtra("dateTime");
                String classid = intent.getStringExtra("classid");
                String murl = intent.getStringExtra("apiurl");
                String kky = intent.getStringExtra("key");


                Log.e("图片地址 -->", imgurl);
                //如果需要新加网络请求，可以将数据先加入缓存，等网络返回结果之后在做更新处理。
                AllClassCircleInfo info = new AllClassCircleInfo(
                        serid,
                        uid,
                        content,
                        dateTime,
                        imgurl,
                        mUserInfo.getUserType(),
                        mobiename,
                        userName,
                        mUserInfo.getUserPhoto());
                // Images come from the "image" list extra; murl from "apiurl" is passed as the
                // full request URL, and the fixed "2" and "1" arguments are sent unchanged.
                RxUtil.createOnlySizeCompressObservable(
                        intent.getIntExtra(KEY_IMG_TYPE, 500), intent.getStringArrayListExtra("image"))
                        .observeOn(Schedulers.io())
                        .flatMap(s -> mApiService.requestByAddClasscircle(murl,
                                "2", uid,
                                shcid,
                                s,
                                content,
                                usertype,
                                mobiename,
                                classid,
                                "1"

                        ))
                        .flatMap(result -> {
                            // This io-thread step only stores the reply's code in the field and
                            // logs it; the reply itself always passes on untouched, parsed or not.
                            if (!TextUtils.isEmpty(result)) {
                                try {
                                    JSONObject js = new JSONObject(result);
                                    code = js.getString("code");
                                    Log.e("解析成功---》", "ssssssss"+code);

                                } catch (Exception e2) {
                                    Log.e("解析失败---》", String.valueOf(e2.getMessage()));
                                }

                            } else {
                                Log.e("---->出错了要走啊1！！", "cg");
                            }
                            return Observable.just(result);
                        })
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(result -> {

                            // The code is read from this reply itself.
                            String replyCode = readCode(result);
                            // Only code "0" counts as success here; readCode returns null for a
                            // reply that is not valid JSON, so such a reply matches neither branch
                            // and changes nothing.
                            if ("0".equals(replyCode)) {
                                // The list key comes from the intent's "key" extra, which lets the
                                // caller choose which cached list gets patched.
                                if (ModuleCache.sListCacche.containsKey(kky) && ModuleCache.sListCacche.get(kky).size() > 0) {
                                    List<AllClassCircleInfo> datas = ModuleCache.sListCacche.get(kky);
                                    for (int i = 0; i < datas.size(); i++) {
                                        // Only the first entry with a matching serid is replaced,
                                        // because of the break after it is re-inserted.
                                        if (datas.get(i).getSerID().equals(serid)) {
                                            datas.remove(i);
                                            try {
                                                // The reply's "result" value is read as a string and
                                                // parsed again as a JSON array; only its first
                                                // element supplies SerID and ImageUrl, and if
                                                // parsing fails the entry keeps its local serid and
                                                // image path.
                                                JSONObject js = new JSONObject(result);
                                                String object = js.getString("result");
                                                JSONArray jsa = new JSONArray(object);
                                                if (jsa.length() > 0) {
                                                    JSONObject jb = (JSONObject) jsa.get(0);
                                                    info.setSerID(jb.getString("SerID"));
                                                    info.setImageUrl(jb.getString("ImageUrl"));
                                                }
                                                Log.e("解析成功---》", "ssssssss"+code);
                                            } catch (Exception e2) {
                                                Log.e("解析失败---》", String.valueOf(e2.getMessage()));
                                            }


                                            // The load-error flag is cleared on this success
                                            // path, before the entry is put back.
                                            info.setLoadError(false);
                                            datas.add(i, info);
                                            break;

                                        }


                                    }

                                    Log.e("---->成功了要走啊111！！", "cg");
                                    // Posting before the return tells listeners to reload; the
                                    // return skips the failure branch below.
                                    mRxManage.post("update", "true");
                                    return;

                                }
                            } else if ("1".equals(replyCode)) {
                                Log.e("---->失败了要走啊！！", "cg");
                                // The failure branch looks up AllClassCircleInfo.key instead of
                                // the key extra used by the success branch.
                                if (ModuleCache.sListCacche.containsKey(AllClassCircleInfo.key) && ModuleCache.sListCacche.get(AllClassCircleInfo.key).size() > 0) {
                                    List<AllClassCircleInfo> datas = ModuleCache.sListCacche.get(AllClassCircleInfo.key);
                                    for (int i = 0; i < datas.size(); i++) {
                                        if (datas.get(i).getSerID().equals(serid)) {
                                            datas.remove(i);//删除
                                            info.setLoadError(true);//上传失败
                                        }
                                    }
                                    mRxManage.post("update", "true");
                                }

                            }

                        }, error -> {
                            // The list key is built from the current user, for example class id
                            // "12" and user type "2" give "class_work122", so it can differ from
                            // the key extra used on success.
                            String key1 = "class_work" + BellSchApplication.getUserInfo().getClassId() + BellSchApplication.getUserInfo().getUserType();
                            if (ModuleCache.sListCacche.containsKey(key1) && ModuleCache.sListCacche.get(key1).size() > 0) {
                                List<AllClassCircleInfo> datas = ModuleCache.sListCacche.get(key1);
                                for (int i = 0; i < datas.size(); i++) {
                                    if (datas.get(i).getSerID().equals(serid)) {
                                        datas.remove(i);//删除
                                        info.setLoadError(true);//上传失败
                                    }

                                }

                                Log.e("---->出错了要走啊！！", "cg");
                                mRxManage.post("update", "true");
                            }
                        });
                break;
            // Class circle video. The whole local file is read into Base64 on the io thread
            // before the request is built.
            case "2":
                //班级圈发视频
                String mLocatVideoUrl = intent.getStringExtra("locatvideourl");
                String mSerid = intent.getStringExtra("serid");
                String mUid = intent.getStringExtra("uid");
                String mDatetime = intent.getStringExtra("datetime");
                String mSchid = intent.getStringExtra("schid");
                String mContents = intent.getStringExtra("contents");
                String mUsertype = intent.getStringExtra("usertype");
                String mMobileName = intent.getStringExtra("mobileName");
                String mClassid = intent.getStringExtra("classid");
                String mUserName = intent.getStringExtra("username");
                String mVideourl = intent.getStringExtra("apiUrl");
                String kyy = intent.getStringExtra("key");
                AllClassCircleInfo mInfo = new AllClassCircleInfo(
                        mSerid,
                        mUid,
                        mContents,
                        mDatetime,
                        mLocatVideoUrl,
                        mUsertype,
                        mMobileName,
                        mUserName,
                        mUserInfo.getUserPhoto());

                // The default endpoint is built from the base_url resource; a non-empty "apiUrl"
                // extra replaces it entirely.
                String urls = getString(R.string.base_url) + "webapp/apps/ClassStaticHandler.ashx";
                if (mVideourl.length() != 0) {
                    urls = mVideourl;
                }
                // urls is reassigned above and so is not effectively final; this final copy is
                // what lets the deferred lambda capture it.
                final String circleUrl = urls;
                // defer postpones building the request, and with it the compressData call, until
                // subscription, and subscribeOn moves that subscription onto the io scheduler.
                mCompositeSubscription.add(
                        Observable.defer(() -> mApiService.requestByAddClasscircle2(circleUrl, "2", mUid, mSchid, compressData(mLocatVideoUrl),
                                mContents, mUsertype, mMobileName, mClassid, "2"))
                                .subscribeOn(Schedulers.io())
                                .map(s -> ResultUtils.getResult(s))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new DefaultSubscriber<String>(this) {
                                    @Override
                                    public void onError(Throwable e) {
                                        super.onError(e);
                                    }

                                    @Override
                                    public void onNext(String s) {
                                        super.onNext(s);

                                        KLog.e("返回值：+" + s);

                                        // A reply without "code" or "result" throws JSONException
                                        // here and ends in the "解析失败" toast, even when the upload
                                        // itself went through.
                                        try {
                                            JSONObject js = new JSONObject(s);
                                            String code = js.getString("code");
                                            String result = js.getString("result");

                                            // Only "0" counts as success for the video flow, while
                                            // the class-work flows below also accept "201".
                                            if (code.equals("0")) {

                                                if (ModuleCache.sListCacche.containsKey(kyy) && ModuleCache.sListCacche.get(kyy).size() > 0) {
                                                    List<AllClassCircleInfo> mClassWorkInfos = ModuleCache.sListCacche.get(kyy);
                                                    for (int i = 0; i < mClassWorkInfos.size(); i++) {

                                                        // The first entry whose serid matches is swapped for
                                                        // mInfo, and the break stops the search there.
                                                        if (mClassWorkInfos.get(i).getSerID().equals(mSerid)) {
                                                            mClassWorkInfos.remove(i);
                                                            try {
                                                                JSONArray jsa = new JSONArray(result);
                                                                if (jsa.length() > 0) {
                                                                    JSONObject jb = (JSONObject) jsa.get(0);
                                                                    mInfo.setSerID(jb.getString("SerID"));
                                                                    KLog.e("值多少？" + BellSchApplication.getInstance().getSeridcir());
                                                                    mInfo.setImageUrl(jb.getString("ImageUrl"));
                                                                }
                                                            } catch (Exception e2) {
                                                                Log.e("解析失败---》", String.valueOf(e2.getMessage()));
                                                            }

                                                            // As in case "1", the success path clears the
                                                            // load-error flag.
                                                            mInfo.setLoadError(false);
                                                            mClassWorkInfos.add(i, mInfo);
                                                            break;
                                                        }

                                                    }

                                                    mRxManage.post("update", "true");
                                                }

                                            } else {
                                                // Any code other than "0" only shows a toast; the
                                                // cached entry is left as it was.
                                                Toast.makeText(UpLoadModuleService.this, "上传失败。。", Toast
                                                        .LENGTH_SHORT).show();

                                            }

                                        } catch (Exception e) {
                                            Toast.makeText(UpLoadModuleService.this, "解析失败。。", Toast
                                                    .LENGTH_SHORT).show();
                                        }


                                    }
                                }));
                break;
            case "3":
                //发布班级圈作业
                String imgs = intent.getStringExtra("imgs");
                String type = intent.getStringExtra("type");
                String userid = intent.getStringExtra("userid");
                String ut = intent.getStringExtra("usertype");
                String datatime = intent.getStringExtra("dateTime");
                String userNames = intent.getStringExtra("userName");
                String userphoto = intent.getStringExtra("userphoto");
                String isread = intent.getStringExtra("isread");
                String imageslocat = intent.getStringExtra("imageslocat");
                String apiUrl = intent.getStringExtra("apiUrl");
                String Mobilename = intent.getStringExtra("Mobilename");
                String schid = intent.getStringExtra("schid");
                String classids = intent.getStringExtra("classid");
                String daliy = intent.getStringExtra("daliy");
                String serids = intent.getStringExtra("serid");
                String key = intent.getStringExtra("key");


                // A missing "imgs" extra becomes an empty string before it is passed on.
                if (TextUtils.isEmpty(imgs)) {
                    imgs = "";
                }

                // A type of "1" means the work has pictures and goes through image compression;
                // any other value sends text only.
                if (type.equals("1")) {
                    queryImgs(intent, imgs, type, userid, ut, Mobilename, schid, classids, daliy, serids, datatime, userNames, userphoto, isread,
                            imageslocat, apiUrl, key);
                } else {
                    queryText(imgs, type, userid, ut, Mobilename, schid, classids, daliy, serids, datatime, userNames, userphoto, isread,
                            imageslocat, apiUrl, key);
                }

                break;
            case "4":
                // Case "4" sends a local file, read from the "mVideoUrl" extra, as Base64 text
                // together with the work's content.
                String mContent = intent.getStringExtra("content");
                String mSerids = intent.getStringExtra("serid");
                String mDatatTime = intent.getStringExtra("dateTime");
                String mUsetName = intent.getStringExtra("userName");
                String mUserPhoto = intent.getStringExtra("userphoto");
                String mIsread = intent.getStringExtra("isread");
                String mVideoUrl = intent.getStringExtra("mVideoUrl");
                String mType = intent.getStringExtra("type");
                String mkey = intent.getStringExtra("key");
                String mUserid = intent.getStringExtra("userid");
                String MobilenameS = intent.getStringExtra("Mobilename");
                String mApiUrl = intent.getStringExtra("apiUrl");


                ClassWorkInfo infos = new ClassWorkInfo(mContent, mSerids,
                        mDatatTime, mUsetName, mUserPhoto, mIsread,
                        mUserInfo.getUserType(), mVideoUrl, mUserid, mType, mApiUrl);
                // Same endpoint rule as case "2": the default built from base_url is used only
                // when the "apiUrl" extra is empty.
                String mUrl = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
                if (mApiUrl.length() != 0) {
                    mUrl = mApiUrl;
                }
                KLog.e("地址--》" + mUrl);
                // compressData runs on the io thread and may return one of its error marker
                // strings, which is then sent as the file data.
                final String workUrl = mUrl;
                // Deferring keeps the full file read inside compressData off the main thread,
                // because it then runs inside the io subscription.
                Observable.defer(() -> mApiService.requestByClassWorkAdd(workUrl, "1",
                        compressData(mVideoUrl), mType, mUserid, mUserInfo.getUserType(), MobilenameS
                        , mUserInfo.getSchserid(), mUserInfo.getClassId(), mContent))
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);

                                try {
                                    JSONObject js = new JSONObject(s);
                                    String code = js.getString("code");
                                    String result = js.getString("result");

                                    // Codes "0" and "201" both count as success; any other code,
                                    // or a missing or empty cached list, changes nothing and shows
                                    // no message.
                                    if ((code.equals("0") || code.equals("201")) && ModuleCache.sListCacche.containsKey(mkey) && ModuleCache.sListCacche.get(mkey).size() > 0) {
                                        List<ClassWorkInfo> mClassWorkInfos = ModuleCache.sListCacche.get(mkey);
                                        for (int i = 0; i < mClassWorkInfos.size(); i++) {
                                            if (mSerids.equals(mClassWorkInfos.get(i).getSerid())) {
                                                mClassWorkInfos.remove(i);
                                                JSONArray jsa = new JSONArray(result);
                                                if (jsa.length() != 0) {
                                                    // Every element of the result array writes into the
                                                    // same bean, so the last element wins; with two
                                                    // elements, the second one's SerID, title and url
                                                    // are kept.
                                                    for (int i1 = 0; i1 < jsa.length(); i1++) {
                                                        JSONObject jb = (JSONObject) jsa.get(i1);
                                                        infos.setSerid(jb.getString("SerID"));
                                                        KLog.e("绝对id" + jb.getString("SerID"));
                                                        infos.setTitle(jb.getString("title"));
                                                        infos.setUrl(jb.getString("url"));
                                                    }
                                                }
                                                // Re-inserting at index i keeps the entry in its old
                                                // position in the list.
                                                mClassWorkInfos.add(i, infos);

                                                break;
                                            }
                                        }
                                        mRxManage.post("update", "true");
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(UpLoadModuleService.this, "解析失败。。", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                break;
            case "5":
                //发语音分享
                String mCont = intent.getStringExtra("content");
                // Case "5" has the same shape as case "4", but reads the voice file path from the
                // "url" extra and the key from "key".
                String mSer = intent.getStringExtra("serid");
                String mDate = intent.getStringExtra("dateTime");
                String mUname = intent.getStringExtra("userName");
                String mUph = intent.getStringExtra("userphoto");
                String mIsrd = intent.getStringExtra("isread");
                String mMobilenames = intent.getStringExtra("Mobilename");
                String mTypes = intent.getStringExtra("type");
                String mVoiceUrl = intent.getStringExtra("url");
                String mUids = intent.getStringExtra("uid");
                String mApi = intent.getStringExtra("apiurl");
                String ky = intent.getStringExtra("key");

                ClassWorkInfo classWorkInfo = new ClassWorkInfo(mCont, mSer, mDate, mUname, mUph, mIsrd, mUserInfo.getUserType(), mVoiceUrl, mUids, mTypes, mApi);
                // This starts a separate background encoding whose result is stored only in
                // voiceUrl; the request below encodes the file again itself.
                getBase64Str(mVoiceUrl);

                // Unlike case "4", no defer wraps the request, so compressData is evaluated while
                // onStartCommand runs on the main thread; subscribeOn only moves the network call.
                String mUrls = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
                if (mApi.length() != 0) {
                    mUrls = mApi;
                }
                // the voice is encoded here: voiceUrl is only filled in later by getBase64Str
                mApiService.requestByClassWorkAdd(mUrls, "1",
                        compressData(mVoiceUrl), mTypes, mUids, mUserInfo.getUserType(), mMobilenames
                        , mUserInfo.getSchserid(), mUserInfo.getClassId(), mCont)
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                try {
                                    JSONObject js = new JSONObject(s);
                                    String code = js.getString("code");
                                    String result = js.getString("result");

                                    // Success rules match case "4": code "0" or "201" plus a
                                    // cached, non-empty list under the key extra.
                                    if ((code.equals("0") || code.equals("201")) && ModuleCache.sListCacche.containsKey(ky) && ModuleCache.sListCacche.get(ky).size() > 0) {
                                        List<ClassWorkInfo> mClassWorkInfos = ModuleCache.sListCacche.get(ky);
                                        for (int i = 0; i < mClassWorkInfos.size(); i++) {
                                            if (mSer.equals(mClassWorkInfos.get(i).getSerid())) {
                                                mClassWorkInfos.remove(i);
                                                JSONArray jsa = new JSONArray(result);
                                                if (jsa.length() != 0) {
                                                    // As in case "4", each array element overwrites the
                                                    // bean, so the last element's SerID, url and title
                                                    // remain.
                                                    for (int i1 = 0; i1 < jsa.length(); i1++) {
                                                        JSONObject jb = (JSONObject) jsa.get(i1);
                                                        classWorkInfo.setSerid(jb.getString("SerID"));
                                                        classWorkInfo.setUrl(jb.getString("url"));
                                                        classWorkInfo.setTitle(jb.getString("title"));
                                                    }
                                                }
                                                mClassWorkInfos.add(i, classWorkInfo);

                                                break;
                                            }
                                        }
                                        mRxManage.post("update", "true");
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(UpLoadModuleService.this, "解析失败。。", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                break;
            case "6":
                //发链接分享
                String mCon = intent.getStringExtra("content");
                String mSerId = intent.getStringExtra("serid");
                String mDateTime = intent.getStringExtra("dateTime");
                String mUserNmae = intent.getStringExtra("userName");
                String mUserPhopt = intent.getStringExtra("userphoto");
                String mIsRead = intent.getStringExtra("isread");
                String mTy = intent.getStringExtra("type");
                String mUrlss = intent.getStringExtra("url");
                String mUd = intent.getStringExtra("uid");
                String mMobilName = intent.getStringExtra("Mobilename");
                String mApiUrls = intent.getStringExtra("apiUrl");
                String keys = intent.getStringExtra("key");

                // The link itself is stored as the bean's url until the reply supplies the
                // server's copy.
                ClassWorkInfo classWorkInfos = new ClassWorkInfo(mCon, mSerId, mDateTime, mUserNmae, mUserPhopt, mIsRead,
                        mUserInfo.getUserType(), mUrlss, mUd, mTy, mApiUrls);
                // Same endpoint rule as cases "4" and "5".
                String mUrls2 = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
                if (mApiUrls.length() != 0) {
                    mUrls2 = mApiUrls;
                }
                mApiService.requestByClassWorkAdd(mUrls2, "1",
                        mUrlss, mTy, mUd, mUserInfo.getUserType(), mMobilName
                        , mUserInfo.getSchserid(), mUserInfo.getClassId(), mCon)
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);
                                try {
                                    JSONObject js = new JSONObject(s);
                                    String code = js.getString("code");
                                    String result = js.getString("result");
                                    // The reply must also carry "msg", or parsing throws and the
                                    // "解析失败" toast is shown instead.
                                    String seccess = js.getString("msg");

                                    if (code.equals("0") || code.equals("201")) {
                                        if (ModuleCache.sListCacche.containsKey(keys) && ModuleCache.sListCacche.get(keys).size() > 0) {
                                            List<ClassWorkInfo> mClassWorkInfos = ModuleCache.sListCacche.get(keys);
                                            for (int i = 0; i < mClassWorkInfos.size(); i++) {
                                                if (mSerId.equals(mClassWorkInfos.get(i).getSerid())) {
                                                    mClassWorkInfos.remove(i);
                                                    JSONArray jsa = new JSONArray(result);
                                                    if (jsa.length() > 0) {
                                                        for (int i1 = 0; i1 < jsa.length(); i1++) {
                                                            JSONObject jb = (JSONObject) jsa.get(i1);
                                                            classWorkInfos.setSerid(jb.getString("SerID"));
                                                            classWorkInfos.setTitle(jb.getString("title"));
                                                            classWorkInfos.setUrl(jb.getString("url"));
                                                            // Unlike cases "4" and "5", the link reply also
                                                            // supplies the userid stored on the bean.
                                                            classWorkInfos.setUserid(jb.getString("userid"));

                                                            Log.e("链接活动serid-->", classWorkInfos.getSerid());
                                                        }
                                                    }
                                                    mClassWorkInfos.add(i, classWorkInfos);

                                                    break;
                                                } else {
                                                    Toast.makeText(UpLoadModuleService.this, seccess, Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                            mRxManage.post("update", "true");
                                        }
                                    } else {

                                        // On a failure code the server's own msg text is shown to
                                        // the user.
                                        Toast.makeText(UpLoadModuleService.this, seccess, Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    Toast.makeText(UpLoadModuleService.this, "解析失败。。", Toast.LENGTH_SHORT).show();
                                }

                            }
                        });

                break;
        }
        // Reached after every case, because each one only starts its upload and returns without
        // waiting for the reply.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * 发送图片
     *
     * @param intent
     */
    private void queryImgs(Intent intent, String imgs, String type,
                           String userid, String ut, String mobilename, String schid, String classids,
                           String daliy, String serid, String datatime, String username, String userphoto,
                           String isread, String image,
                           String api, String key) {
        // The endpoint goes into the field mUrls3 rather than a local variable, and a non-empty
        // api argument replaces the base_url default.
        mUrls3 = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
        if (api.length() != 0) {
            mUrls3 = api;
        }

        // The pictures come from the intent's "image" list; the compressed value s is passed as
        // the file argument, and daliy as the last argument.
        RxUtil.createOnlySizeCompressObservable(
                intent.getIntExtra(KEY_IMG_TYPE, 500), intent.getStringArrayListExtra("image"))
                .observeOn(Schedulers.io())
                .flatMap(s -> mApiService.requestByClassWorkAdd(mUrls3, "1",
                        s, type, userid,
                        ut, mobilename
                        , schid, classids, daliy))
                .flatMap(result -> {
                    // An empty reply simply passes on; the field code is only set when the reply
                    // parses.
                    if (!TextUtils.isEmpty(result)) {
                        try {
                            JSONObject js = new JSONObject(result);
                            // A parse failure is swallowed; the branch below reads the code from
                            // this reply itself.
                            code = js.getString("code");

                        } catch (Exception e2) {
                        }

                    }
                    return Observable.just(result);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // readCode returns null when the reply is not valid JSON, and that then takes
                    // the failure branch with its toast.
                    String replyCode = readCode(result);
                    if ("0".equals(replyCode) || "201".equals(replyCode)) {

                        // The cached bean puts daliy in the same constructor slot that case "4"
                        // fills with the work's content, and image in the url slot.
                        ClassWorkInfo info = new ClassWorkInfo(daliy, serid, datatime, username, userphoto, isread,
                                ut, image, userid, type, api);

                        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
                            List<ClassWorkInfo> ck = ModuleCache.sListCacche.get(key);

                            // There is no break, but remove-then-add at the same index keeps the
                            // size, so every entry with a matching serid is replaced.
                            for (int i = 0; i < ck.size(); i++) {
                                if (serid.equals(ck.get(i).getSerid())) {
                                    ck.remove(i);
                                    try {
                                        // Only the first element of the result array is read; if
                                        // parsing fails, the local serid and the image path stay
                                        // on the bean.
                                        JSONObject js = new JSONObject(result);
                                        String object = js.getString("result");
                                        JSONArray jsa = new JSONArray(object);
                                        if (jsa.length() > 0) {
                                            JSONObject jb = (JSONObject) jsa.get(0);
                                            info.setSerid(jb.getString("SerID"));
                                            info.setUrl(jb.getString("url"));
                                        }
                                    } catch (Exception e2) {
                                    }
                                    ck.add(i, info);
                                }
                            }
                            mRxManage.post("update", "true");
                        }

                    } else {

                        // Codes other than "0" or "201" only show this toast; the cached list
                        // stays unchanged.
                        Toast.makeText(UpLoadModuleService.this, "添加失败！请重试。", Toast.LENGTH_SHORT).show();
                    }

                }, error -> {

                    // An error from compression or the request shows a toast and leaves the cache
                    // untouched, unlike the notice flow, which flags the entry.
                    Toast.makeText(UpLoadModuleService.this, "添加失败！请稍后重试。", Toast.LENGTH_SHORT).show();
                });


    }


    /**
     * 发送不带图片的内容
     */
    private void queryText(String imgs, String type, String
            userid, String ut, String mobilename, String schid, String classids,
                           String daliy, String serid, String datatime, String username, String userphoto,
                           String isread, String image, String api,
                           String key) {

        // Text-only work uses its own field, mUrls1, with the same base_url default as queryImgs.
        mUrls1 = getString(R.string.base_url) + "webapp/apps/ClassactivityMent.ashx";
        if (api.length() != 0) {
            mUrls1 = api;
        }

        // The file argument is the empty string, since no pictures are sent, and this subscription
        // is tracked so that onUnbind can cancel it.
        mCompositeSubscription.add(
                mApiService.requestByClassWorkAdd(mUrls1, "1",
                        "", type, userid,
                        ut, mobilename
                        , schid, classids, daliy)
                        .subscribeOn(Schedulers.io())
                        .map(s -> ResultUtils.getResult(s))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DefaultSubscriber<String>(this) {
                            @Override
                            public void onError(Throwable e) {
                                super.onError(e);
                            }

                            @Override
                            public void onNext(String s) {
                                super.onNext(s);

                                try {
                                    JSONObject js = new JSONObject(s);
                                    String code = js.getString("code");
                                    String result = js.getString("result");

                                    // Codes "0" and "201" count as success; the bean is only built
                                    // on that path.
                                    if (code.equals("0") || code.equals("201")) {

                                        ClassWorkInfo info = new ClassWorkInfo(daliy, serid, datatime, username, userphoto, isread, ut,
                                                image, userid, type, api);
                                        if (ModuleCache.sListCacche.containsKey(key) && ModuleCache.sListCacche.get(key).size() > 0) {
                                            List<ClassWorkInfo> mClassWorkInfo = ModuleCache.sListCacche.get(key);
                                            // No break here either, so every entry with a matching
                                            // serid is replaced in place.
                                            for (int i = 0; i < mClassWorkInfo.size(); i++) {
                                                if (serid.equals(mClassWorkInfo.get(i).getSerid())) {
                                                    mClassWorkInfo.remove(i);

                                                    try {
                                                        // The first result element supplies SerID, userid
                                                        // and title; a parse error is only logged, and the
                                                        // bean keeps its local values.
                                                        JSONArray jsa = new JSONArray(result);
                                                        if (jsa.length() > 0) {
                                                            JSONObject jb = (JSONObject) jsa.get(0);
                                                            info.setSerid(jb.getString("SerID"));
                                                            info.setUserid(jb.getString("userid"));
                                                            info.setTitle(jb.getString("title"));
                                                            Log.e("解析完成？", "yes!!");
                                                        }
                                                    } catch (Exception e) {
                                                        Log.e("异常----》", String.valueOf(e.getMessage()));
                                                    }

                                                    mClassWorkInfo.add(i, info);

                                                }
                                            }
                                            mRxManage.post("update", "true");
                                        }

                                    } else {

                                        // A failure code shows this toast, and a reply that cannot
                                        // be parsed shows the parse-failure toast below.
                                        Toast.makeText(UpLoadModuleService.this, "添加失败！", Toast.LENGTH_SHORT).show();

                                    }

                                } catch (Exception e) {
                                    Toast.makeText(UpLoadModuleService.this, "解析失败。。", Toast.LENGTH_SHORT).show();
                                }
                            }
                        }));


    }

    /**
     * Encodes the file at url on the io thread through FormatJsonImp and stores the result in
     * voiceUrl on the main thread; nothing waits for it to finish.
     */
    private void getBase64Str(final String url) {
        Observable.just(url)
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, String>() {
                    @Override
                    public String call(String s) {
                        // The captured url is used instead of the emitted s; both hold the same
                        // value, because the stream starts from Observable.just(url).
                        return FormatJsonImp.getFormatJson().encodeBase64File(url);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Written on the main thread, so it is set some time after onStartCommand
                        // has already returned.
                        voiceUrl = s;

                    }
                });
    }


    /**
     * Returns the "code" string of a JSON reply, or null when parsing fails for any reason, a null
     * reply included, so callers can compare with "0".equals without a null check.
     */
    private static String readCode(String result) {
        try {
            return new JSONObject(result).getString("code");
        } catch (Exception e) {
            return null;
        }
    }

    // 将文件转成base64 字符串
    public String compressData(String res) {
        // The whole file is read into one byte array sized by file.length() cast to int, so memory
        // use grows with the file.
        File file = new File(res);
        try {
            FileInputStream inputFile = new FileInputStream(file);
            // For example, a 3,000,000-byte file needs that array plus a Base64 string of
            // 4,000,000 characters, and DEFAULT adds a line break after every 76 output
            // characters.
            byte[] buffer = new byte[(int) file.length()];
            inputFile.read(buffer);
            inputFile.close();
            // Base64.DEFAULT output keeps those line breaks, so the server receives text split
            // into lines.
            String str = Base64.encodeToString(buffer, android.util.Base64.DEFAULT);

            return str;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "FileNotFoundException";
        } catch (OutOfMemoryError e) {
            return "OutOfMemoryError";
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returning null means clients cannot bind; the service is only meant to be started with
     * intents.
     */
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * The flag of the latest command; it is a field, so a value persists into the next
     * onStartCommand call.
     */
    private String flag;

    /**
     * Clears RxManage and cancels the tracked subscriptions; after unsubscribe, an RxJava 1
     * CompositeSubscription also unsubscribes anything added to it later right away.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mRxManage.clear();
        mCompositeSubscription.unsubscribe();
        return super.onUnbind(intent);
    }

}
