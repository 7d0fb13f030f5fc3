/*
 * Uploads the files attached to a send request, then records the returned addresses on the locally
 * stored post and passes the post on for publishing. Each start request carries the module type in
 * the intent flags and the local record's serID. onStartCommand picks the files and media type.
 * upLoadFile posts them on an IO thread and turns the server reply into one '|'-joined address
 * string, and that result is observed on the main thread. A non-null result is written to the
 * matching Realm record and handed to SendModularImpl; a null result or an error goes to
 * upLoadFailure, which marks that record as failed. Both paths share the one Realm instance opened
 * in onCreate.
 */
package com.elterel.hy.wsl.txedu.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Model.SendModularImpl;
import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.socks.library.KLog;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * Description:发送消息的服务，用来多个图片上传，并异步发送我们的消息
 */

public class SendModularService extends Service {

    /**
     * Obtained from the application in onCreate and passed to every upload request.
     */
    private ApiService mApiService;
    /**
     * Opened in onCreate on the main thread; Realm instances are tied to their thread, which is
     * why upload results are observed on the main thread before any transaction uses this field.
     */
    private Realm realm;

    @Override
    public void onCreate() {
        super.onCreate();
        mApiService = BellSchApplication.getInstance().getApiService();
        realm = Realm.getDefaultInstance();
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        // A restart can deliver a null intent; without it there is no serID or module type, so
        // nothing is done and no restart is asked for.
        if (intent == null) {
            return START_NOT_STICKY;
        }
        // The flags field carries the module type, the same number both switches below test, for
        // example 9 or 23.
        final int modeType = intent.getFlags();
        // Default file list; for image uploads this is the only source and the media type stays
        // image/png.
        List<String> urls = intent.getStringArrayListExtra("url");
        final String serID = intent.getStringExtra("serID");
        String mediaType = "image/png";
        final int fileType = intent.getIntExtra("fileType", 0);
        // Only class work (2) and class circle (23) can send a single video or audio file; for
        // example modeType 23 with fileType 2 replaces the list with the one filePath and sets the
        // type to file/mp4. Any other fileType keeps the url list.
        if (modeType == 2 || modeType == 23) {
            List<String> list = new ArrayList<>();
            if (fileType == 2) {//视频
                mediaType = "file/mp4";
                list.add(intent.getStringExtra("filePath"));
                urls = list;
            } else if (fileType == 3) {//音频
                mediaType = "file/mp3";
                list.add(intent.getStringExtra("filePath"));
                urls = list;
            }
        }

        //拿到上传文件的URL地址，进行对象的发布
        upLoadFile(urls, "" + modeType, mediaType).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<String>() {
            @Override
            public void call(final String s) {
                // Null means the server rejected the upload or returned no addresses; an empty
                // string, from an empty file list, still counts as success and is written as the
                // url.
                if (s != null) {
                    // Each case first stores the address string on the local record found by
                    // serID, inside a transaction, then publishes the post with that string and
                    // the module type. Module types with no case get no write and no publish call.
                    switch (modeType) {
                        case 9://家庭作业
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    HomeWorkBean bean = realm.where(HomeWorkBean.class).equalTo("serID", serID).findFirst();
                                    bean.setUrl(s);
                                }
                            });
                            SendModularImpl.shareInstance().upLoadHomeWork(intent.getStringExtra("title"), intent.getStringExtra("content"), serID, s, intent.getStringExtra("mark"), modeType);
                            break;
                        case 7://食谱
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    FoodBean bean = realm.where(FoodBean.class).equalTo("serID", serID).findFirst();
                                    bean.setUrl(s);
                                }
                            });
                            SendModularImpl.shareInstance().upLoadFood(intent.getStringExtra("content"), serID, s, intent.getStringExtra("time"), modeType);
                            break;
                        case 2://班级作业
                            //文件类型为5时发送的是标题文字，不写入URL
                            if (fileType != 5) {
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        ClassWorkBean bean = realm.where(ClassWorkBean.class).equalTo("serID", serID).findFirst();
                                        bean.realmSet$url(s);
                                    }
                                });
                            }
                            // With fileType 5 the title text is sent in the address slot and the
                            // local url is left untouched; fileType itself is sent as text, for
                            // example "5".
                            SendModularImpl.shareInstance().upLoadClassWork(serID, fileType == 5 ? intent.getStringExtra("title") : s, "" + fileType, intent.getStringExtra("content"), modeType);
                            break;
                        case 1://班级通知
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    ClassNoticeBean model = realm.where(ClassNoticeBean.class).equalTo("serID", serID).findFirst();
                                    model.setUrl(s);
                                }
                            });
                            SendModularImpl.shareInstance().upLoadClassNotice(intent.getStringExtra("title"), intent.getStringExtra("content"), serID, s, intent.getBooleanExtra("isSendMsg", false), modeType);
                            break;
                        case 15://班级荣誉
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    ClassHonorBean model = realm.where(ClassHonorBean.class).equalTo("serID", serID).findFirst();
                                    model.setUrl(s);
                                }
                            });
                            String title = intent.getStringExtra("title");
                            SendModularImpl.shareInstance().upLoadClassHonor(title, serID, s, modeType);
                            break;
                        case 5://成长树
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    GrowthBean bean = realm.where(GrowthBean.class).equalTo("serID", serID).findFirst();
                                    bean.realmSet$url(s);
                                }
                            });
                            SendModularImpl.shareInstance().uploadClassGrowth(serID, intent.getStringExtra("stuID"), s, intent.getStringExtra("title"), intent.getStringExtra("content"), intent.getStringExtra("mark"), modeType, intent.getBooleanExtra("isShare", false));
                            break;
                        case 23://班级圈
                            realm.executeTransaction(new Realm.Transaction() {
                                @Override
                                public void execute(Realm realm) {
                                    ClassCircleBean bean = realm.where(ClassCircleBean.class).equalTo("serID", serID).findFirst();
                                    bean.realmSet$url(s);
                                }
                            });
                            //班级圈不会有标题文字
                            SendModularImpl.shareInstance().upLoadClassCircle(serID, s, intent.getStringExtra("content"), modeType);
                            break;

                    }

                } else {
                    //上传失败时
                    upLoadFailure(intent, modeType);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // Errors from the upload stream get the same failure marking as a rejected reply.
                KLog.e(throwable.getMessage());
                upLoadFailure(intent, modeType);
            }
        });
        // A sticky restart that delivers a null intent is ignored above. The return value is
        // left to the superclass.
        return super.onStartCommand(intent, flags, startId);
    }

    //上传失败时赋值
    private void upLoadFailure(Intent intent, int modeType) {
        // Reads serID again from the intent, so the record marked is the one the start request
        // named.
        final String serID = intent.getStringExtra("serID");
        // Covers the same module types as the success switch; each case sets that record's send
        // status to UploadFileFailure in its own transaction, and unknown types leave everything
        // unchanged.
        switch (modeType) {
            case 9:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        HomeWorkBean bean = realm.where(HomeWorkBean.class).equalTo("serID", serID).findFirst();
                        bean.setSendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
            case 7:

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        FoodBean model = realm.where(FoodBean.class).equalTo("serID", serID).findFirst();
                        model.setSendStatus(SendEum.UploadFileFailure);
                    }
                });

                break;
            case 2:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassWorkBean bean = realm.where(ClassWorkBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
            case 1:

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassNoticeBean model = realm.where(ClassNoticeBean.class).equalTo("serID", serID).findFirst();
                        model.setSendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
            case 15:

                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassHonorBean model = realm.where(ClassHonorBean.class).equalTo("serID", serID).findFirst();
                        model.setSendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
            case 5:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        GrowthBean bean = realm.where(GrowthBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
            case 23:
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        ClassCircleBean bean = realm.where(ClassCircleBean.class).equalTo("serID", serID).findFirst();
                        bean.realmSet$sendStatus(SendEum.UploadFileFailure);
                    }
                });
                break;
        }
    }

    /**
     * Emits one address string for all files: the file paths, the module type as text and the
     * media type go to RxUtil, which does the upload, and the reply is parsed into a single string
     * or null.
     */
    private Observable<String> upLoadFile(List<String> images, String sendContent, String mediaType) {
        // With no files the upload is skipped and an empty string is emitted at once, which the
        // caller treats as success.
        if (images.size() == 0) {
            return Observable.just("");
        }
        Observable<String> observable = RxUtil.uploadFileObservable(mApiService, images, sendContent, mediaType);
        // The upload request is subscribed on an IO thread so it stays off the main thread.
        return observable.subscribeOn(Schedulers.io()).map(new Func1<String, String>() {
            @Override
            public String call(String s) {
                String images = "";
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Any code other than "200" is a rejection and yields null.
                    if (!jsonObject.getString("code").equals("200")) {
                        return null;
                    }
                    JSONArray ja = (JSONArray) jsonObject.get("result");
                    // Joins the returned addresses with '|': for result ["a.png", "b.png"] this
                    // builds "|a.png|b.png".
                    for (int i = 0; i < ja.length(); i++) {
                        images = images + "|" + ja.getString(i);
                    }
                    // Drops the leading '|', giving "a.png|b.png"; an empty result array leaves an
                    // empty string, which becomes null and so takes the failure path.
                    return images.length() > 1 ? images.substring(1) : null;
                } catch (JSONException e) {
                    // A reply that is not JSON, or lacks code or result, is treated the same as a
                    // rejection.
                    return null;
                }
            }
        });
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients can only start this service, not bind to it.
        return null;
    }
}
