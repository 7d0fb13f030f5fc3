/*
 * Carries out delete and praise actions on class-module posts. deleteAction picks a confirmation
 * dialog by send status, then either calls deleteBean, which posts a delete to the server and
 * removes the local Realm copy only when the parsed reply reports success, or drops the Realm copy
 * directly for a post whose send failed. The praise methods build multipart form posts from the
 * logged-in user, using the cached student's id, name and photo when the user type is not "T". The
 * ApiService and JSON parser are shared through a lazily created static instance.
 */
package com.elterel.hy.newBell.Modular.Model;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.elterel.hy.newBell.Modular.Bean.ClassCircleBean;
import com.elterel.hy.newBell.Modular.Bean.ClassHonorBean;
import com.elterel.hy.newBell.Modular.Bean.ClassNoticeBean;
import com.elterel.hy.newBell.Modular.Bean.ClassWorkBean;
import com.elterel.hy.newBell.Modular.Bean.GrowthBean;
import com.elterel.hy.newBell.Modular.Enum.ModeType;
import com.elterel.hy.newBell.Utils.JSON.IJsonFormatImpl;
import com.elterel.hy.newBell.ViewPageModular.Bean.FoodBean;
import com.elterel.hy.newBell.ViewPageModular.Bean.HomeWorkBean;
import com.elterel.hy.wsl.txedu.ENUM.SendEum;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.socks.library.KLog;

import io.realm.Realm;

import okhttp3.MultipartBody;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ModularActionModelImpl implements ModularActionModel{

    private ApiService apiService;

    private IJsonFormatImpl jsonFormat;

    public static ModularActionModelImpl present = null;

    /**
     * Creates the instance on the first call and wires the api service and JSON parser into it.
     * The fields are assigned here rather than in a constructor, so only instances obtained
     * through this method have them set.
     */
    public static ModularActionModelImpl shareInstance () {
        if (present == null) {
            present = new ModularActionModelImpl();
            present.apiService = BellSchApplication.getInstance().getApiService();
            present.jsonFormat = IJsonFormatImpl.shareInstance();
        }

        return present;
    }

    @Override
    public void deleteAction(Context context, String title, final String url,
                             final String t, final String serID, final int modeType, int sendStatus) {
        // Each send status gets its own dialog: Success deletes on the server and then locally,
        // Failure and UploadFileFailure delete only the local Realm row without a server call, and
        // IsUploading only informs the user. Any other status shows nothing.
        if (sendStatus == SendEum.Success) {
            new AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("是否删除" + title + "？")
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Runs only when the user confirms. The cancel button has a null
                            // listener, so pressing it just dismisses the dialog.
                            deleteBean(url, t, serID, modeType);
                        }
                    }).show();
        } else if (sendStatus == SendEum.Failure || sendStatus == SendEum.UploadFileFailure) {
            new AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("本条" + title + "发送失败了，是否删除？")
                    .setCancelable(true)
                    .setNegativeButton("取消", null)
                    .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                            // Local-only removal: no request is sent for a post whose send failed.
                            delRealm(modeType, serID);
                        }
                    }).show();
        } else if (sendStatus == SendEum.IsUploading) {
            new AlertDialog.Builder(context).setTitle("提示")
                    .setMessage("本条" + title + "还在上传中，请耐心等待")
                    .setCancelable(true)
                    .setNegativeButton("知道了", null)
                    .show();
        }
    }

    @Override
    public void deleteBean(String url, final String t, final String serID, final int modeType) {
        // Posts the form fields t and serid. Because map follows subscribeOn with no observeOn in
        // between, both the request and the reply parsing run on the io thread; only the final
        // result is delivered on the main thread.
        apiService.postRequestWithUrl(url,
                MultipartBody.Part.createFormData("t", t),
                MultipartBody.Part.createFormData("serid", serID))
                .subscribeOn(Schedulers.io())
                .map(new Func1<String, Boolean>() {
                    @Override
                    public Boolean call(String s) {
                        return jsonFormat.jsonDelAction(s);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean>() {
                    @Override
                    public void call(Boolean aBoolean) {

                        // The local row is removed only when jsonDelAction returns true, and a
                        // false reply leaves the Realm copy in place. Errors are only logged, so
                        // the caller gets no failure signal.
                        if (aBoolean) {

                            delRealm(modeType, serID);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {

                        KLog.e(throwable.getMessage());
                    }
                });
    }

    /**
     * Deletes, inside one transaction on the default Realm, every row of the bean type mapped from
     * modeType whose serID matches. For example, modeType 2 (class_work) with serID "abc" removes
     * all ClassWorkBean rows with serID "abc". Codes with no case, such as class_teacher or
     * class_course, and the empty attendance and leave cases, change nothing.
     */
    private void delRealm(final int modeType, final String serID) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm biz_realm) {
                switch (modeType)  {
                    case ModeType.class_notice:
                        biz_realm.where(ClassNoticeBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                    case ModeType.class_work:
                        biz_realm.where(ClassWorkBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                    case ModeType.class_growth:
                        biz_realm.where(GrowthBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                    case ModeType.class_attdance:
                        break;

                    case ModeType.class_honor:
                        biz_realm.where(ClassHonorBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                    case ModeType.class_leave:
                        break;

                    case ModeType.class_food:
                        biz_realm.where(FoodBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;


                    case ModeType.class_circle:
                        biz_realm.where(ClassCircleBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                    case ModeType.class_homework:
                        biz_realm.where(HomeWorkBean.class)
                                .equalTo("serID", serID).findAll()
                                .deleteAllFromRealm();
                        break;

                }
            }
        });
    }


    /**
     *    点赞 班级作业
     *
     *  */
    @Override
    public Observable<String> praiseClassWork(String url, String t, String serID,  String sendUserID, int modeType) {
        // Reads the current user on each call; the helpers below pick teacher or student identity
        // fields from it.
        UserInfo userInfo = BellSchApplication.getUserInfo();

        // Returns the request without subscribing, so nothing is sent until the caller subscribes;
        // it then runs on the io thread and emits on the main thread. The field names differ from
        // praiseCircle: AcSerID, senduserid and TeaName here versus serid, reuserid and UserName
        // there.
        return apiService.postRequestWithUrl(url,
                MultipartBody.Part.createFormData("t", t),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", getUserID(userInfo)),
                MultipartBody.Part.createFormData("senduserid", sendUserID),
                MultipartBody.Part.createFormData("AcSerID", serID),
                MultipartBody.Part.createFormData("UserType", getUserType(userInfo)),
                MultipartBody.Part.createFormData("TeaName", getUserName(userInfo)),
                MultipartBody.Part.createFormData("UserPhoto", getUserPhoto(userInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     *    点赞 班级圈
     *
     * */
    @Override
    public Observable<String> praiseCircle(String url, String t, String serID,  String ReUserID) {
        UserInfo userInfo = BellSchApplication.getUserInfo();

        // Same threading as praiseClassWork: the request is sent only on subscription, runs on the
        // io thread and emits on the main thread.
        return apiService.postRequestWithUrl(url,
                MultipartBody.Part.createFormData("t", t),
                MultipartBody.Part.createFormData("schid", userInfo.getSchserid()),
                MultipartBody.Part.createFormData("classid", userInfo.getClassId()),
                MultipartBody.Part.createFormData("userid", getUserID(userInfo)),
                MultipartBody.Part.createFormData("reuserid", ReUserID),
                MultipartBody.Part.createFormData("serid", serID),
                MultipartBody.Part.createFormData("UserType", getUserType(userInfo)),
                MultipartBody.Part.createFormData("UserName", getUserName(userInfo)),
                MultipartBody.Part.createFormData("UserPhoto", getUserPhoto(userInfo)))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

    }

    /**
     * A user of type "T" sends their own id, and any other type sends the id from the cached
     * student info. CacheData.stuInfo must therefore be populated before a non-teacher praises.
     */
    private String getUserID(UserInfo userInfo) {
        return (userInfo.getUserType().equals("T") ? userInfo.getUserId() : CacheData.stuInfo.getStuId());
    }

    private String getUserType(UserInfo userInfo) {
        // Reduces the user type to the two values the form sends: "T" stays "T" and anything else
        // becomes "S".
        return (userInfo.getUserType().equals("T") ? "T" : "S");
    }

    private String getUserName(UserInfo userInfo) {
        return (userInfo.getUserType().equals("T") ?
                userInfo.getUsername() : CacheData.stuInfo.getStuName());
    }

    /**
     * Same teacher/student split as getUserName, applied to the photo field.
     */
    private String getUserPhoto(UserInfo userInfo) {

        return (userInfo.getUserType().equals("T") ?
                userInfo.getUserPhoto() : CacheData.stuInfo.getStuPhoto());
    }

}
