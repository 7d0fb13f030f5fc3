package com.elterel.hy.wsl.txedu.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ApiModule;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.rongcloud.RongCloudSet;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.rong.imkit.RongIM;

import javax.inject.Inject;
import javax.inject.Named;

import okhttp3.OkHttpClient;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * The app's Application: builds the Dagger graph (OkHttpClient, ApiService, Gson), sets up Realm
 * and RongCloud, and keeps the signed-in user in the "BellSch_plist" preferences.
 */
public class BellSchApplication extends Application {
    /**
     * Name of the preferences file holding the signed-in user (see FormatJson.keepUser).
     */
    public static final String USER_SP_NAME = "BellSch_plist";
    /**
     * Realm schema version; MyMigration brings older stores up to it.
     */
    private static final long REALM_SCHEMA_VERSION = 5;

    private static BellSchApplication instance;
    /**
     * Use getShareUsersp(): it rebuilds this field from instance, which is only set in onCreate.
     * Called before then, both are null.
     */
    public static SharedPreferences shareUsersp;

    @Inject
    OkHttpClient mOkHttpClient;
    @Inject
    @Named("MainApiService")
    ApiService apiService;
    @Inject
    Gson mGson;

    private ApiComponent mApiComponent;
    /**
     * Serial id of the class circle post last handled, if any.
     */
    private String seridcir;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first: Constants and Constants_api read resources through the instance.
        instance = this;
        shareUsersp = getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);

        // The component is built and injected first, so the client, ApiService and Gson fields are
        // set before anything else in onCreate.
        mApiComponent = DaggerApiComponent.builder().apiModule(new ApiModule(this)).build();
        mApiComponent.Inject(this);

        // Realm.init has to come before a default configuration is set.
        Realm.init(this);
        // Raising REALM_SCHEMA_VERSION needs a matching step in MyMigration, so that older stores
        // can be brought up to it.
        Realm.setDefaultConfiguration(new RealmConfiguration.Builder()
                .schemaVersion(REALM_SCHEMA_VERSION)
                .migration(new MyMigration())
                .build());

        RongIM.init(this);
        RongCloudSet.init(this);
    }

    public static BellSchApplication getInstance() {
        return instance;
    }

    /**
     * Relies on instance being set; it is only null before onCreate.
     */
    public static SharedPreferences getShareUsersp() {
        if (shareUsersp == null) {
            shareUsersp = instance.getSharedPreferences(USER_SP_NAME, Context.MODE_PRIVATE);
        }
        return shareUsersp;
    }

    /**
     * The signed-in user as last stored in the preferences; fields never stored are null (counts
     * 0).
     */
    public static UserInfo getUserInfo() {
        SharedPreferences sp = getShareUsersp();
        UserInfo user = new UserInfo();
        user.setIsopen(sp.getString("isopen", null));
        // The cloud flag is read from the key "iscould". Writers must use the same key, or this
        // reads null.
        user.setIscloud(sp.getString("iscould", null));
        user.setIsHomeUrl(sp.getString("homeurl", null));
        user.setUname(sp.getString("uname", null));
        user.setUpassword(sp.getString("upassword", null));
        user.setUsername(sp.getString("username", null));
        user.setNusername(sp.getString("nusername", null));
        user.setRcToken(sp.getString("rcToken", null));
        user.setSocketToken(sp.getString("socketToken", null));
        user.setUserId(sp.getString("userid", null));
        user.setUserPhoto(sp.getString("userphoto", null));
        user.setUserType(sp.getString("usertype", null));
        user.setSchserid(sp.getString("schserid", null));
        user.setRealSchserid(sp.getString("realschserid", null));
        user.setOlderUserId(sp.getString("olderuserid", null));
        user.setUserPhoneNum(sp.getString("userphonenum", null));
        user.setDoname(sp.getString("doname", null));
        user.setClassId(sp.getString("classid", null));
        user.setClassName(sp.getString("classname", null));
        user.setTeaType(sp.getString("teatype", null));
        user.setTeaClassId(sp.getString("teaclassid", null));
        user.setUserSex(sp.getString("usersex", null));
        user.setUserEmail(sp.getString("useremail", null));
        user.setUserIntroduction(sp.getString("userintroduce", null));
        user.setIsTandP(sp.getString("isTandP", null));
        user.setSchname(sp.getString("schname", null));
        user.setClasscircleURL(sp.getString("classcircleurl", null));
        // The two counts read 0 when never stored.
        user.setReplayCount(sp.getInt(Constants.SPF_REPLAY, 0));
        user.setCommonQuestionCount(sp.getInt(Constants.SPF_QUESTION, 0));
        return user;
    }

    /**
     * Forgets the signed-in user and everything stored for them.
     */
    public static void clearUserInfo() {
        // Removes every key in BellSch_plist, including "uname" and "shouldLogin". The login
        // screen then no longer prefills the phone number.
        getShareUsersp().edit().clear().apply();
    }

    public ApiComponent getApiComponent() {
        return mApiComponent;
    }

    public ApiService getApiService() {
        return apiService;
    }

    public Gson getGson() {
        return mGson;
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Posts the XML body to webapp/apps/{name} on the base server, on the io scheduler.
     */
    public Observable<String> createNameObservable(String name, String body) {
        return RxUtil.createNameObservable(apiService, name, body);
    }

    /**
     * Posts the XML body to the module's own url when it has one, else to webapp/{name} on the
     * base server; on the io scheduler.
     */
    public Observable<String> createAppNameObservable(String url, String name, String body) {
        // A null, empty or whitespace-only url such as "  " sends the request to the base server.
        if (url == null || url.trim().isEmpty()) {
            return RxUtil.createAppNameObservable(apiService, name, body);
        }
        return apiService.requestByUrl(url, RequestBodyUtil.getStringBody(body)).subscribeOn(Schedulers.io());
    }

    public String getSeridcir() {
        return seridcir;
    }
}
