/*
 * Provides a shared login flow for activities, with subclasses supplying notifyLoading as the
 * success step. login posts the credentials to UserLogin.ashx and maps the response code to an
 * error message, or on success stores the user. It then connects the IM client, requests member
 * task data and, for parent or teacher-parent users, student data; each step feeds the next
 * through flatMap or map. loginNoNext stores the user and, if asked, posts device login details.
 * Failures in either flow hide the loading dialog and show a toast. postLogin sends the device
 * details on its own and only logs failures.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.os.Build;
import android.util.Log;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.Utils;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxException;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSubscriber;
import com.socks.library.KLog;

import io.rong.imkit.RongIM;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public abstract class BaseLoginActivity extends BaseActivity {
    /**
     * 登录
     */
    protected void login(String phoneNum, String password) {
        addObservable(apiService.requestByName("UserLogin.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginNewStr(phoneNum,
                password))).subscribeOn(Schedulers.io()).flatMap(s -> {
                    // This is the default message. Codes 1 and 2 replace it, and any path that
                    // does not return a request earlier ends in Observable.error with this text.
                    // That includes code 200 when the parsed user or its id is null.
                    String text = getString(R.string.get_data_fail);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            text = getString(R.string.login_tip_null);
                        } else if (code.equals("2")) {
                            text = getString(R.string.login_tip_error);
                        } else if (code.equals("200")) {
                            UserInfo user = FormatJson.FormatJsonLogin(jsonObject.getString("result"));
                            if (user != null && user.getUserId() != null) {
                            // The typed credentials are copied onto the user before keepUser
                            // stores it.
                            user.setUname(phoneNum);
                            user.setUpassword(password);
                            user.setUserPhoneNum(phoneNum);
                            FormatJson.keepUser(user);
                            // The IM session is opened with the token from the login result; no
                            // callback is passed.
                            RongIM.connect(user.getRcToken(), null);
                            String type = user.getUserType();
                            // A teacher-parent flag of "True" forces type "T" for the member task
                            // request, whatever getUserType returned.
                            if (user.getIsTandP().equals("True")) {
                                type = "T";
                            }
                                if (user.getUserId() != null) {
                                    return createWebAppObservable(ParameterUtil.getMemberTaskStr(user.getUserId(), user.getSchserid(), type));
                                } else {
                                    postLogin(user);
                                }
                            }

                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    return Observable.error(new RxException(text));
                }).map(s -> {
                    try {
                        // Parses the member task response, then reads the user back from
                        // BellSchApplication rather than using the local variable; a JSONException
                        // yields null instead of an error.
                        FormatJson.FormatJsonMemberThrowException(s, true);
                        return BellSchApplication.getUserInfo();
                    } catch (JSONException e) {
                        return null;
                    }
                }).flatMap(userInfo -> {
                    // Student data is fetched only for teacher-parents or type "P"; for other
                    // users, Constants.DEFAULT is passed on unchanged.
                    if ("True".equals(userInfo.getIsTandP()) || "P".equals(userInfo.getUserType())) {
                        return createWebAppObservable(ParameterUtil.getStudentInfoStr(userInfo.getUserId(), userInfo.getSchserid()));
                    } else {
                        return Observable.just(Constants.DEFAULT);
                    }
                }).map(s -> {
                    // The student response is parsed only when ResultUtils finds a result; the
                    // step emits Constants.DEFAULT, or null if parsing throws.
                    if (ResultUtils.getResult(s) != null) {
                        try {
                            FormatJson.FormatJasonStudentThrowException(s);
                        } catch (JSONException e) {
                            return null;
                        }
                    }
                    return Constants.DEFAULT;
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<String>() {
                    @Override
                    public void _onError(String errorMsg) {
                        // Any failure in the chain ends here: the loading dialog is hidden and the
                        // message is shown as a toast.
                        hideLoadingDialog();
                        showToast(errorMsg);
                    }

                    @Override
                    public void _onNext(String s) {
                        // Success hands control to the subclass, which decides what happens after
                        // login.
                        notifyLoading();
                    }
                }));
    }

    /**
     * 登录
     */
    protected void loginNoNext(final String phoneNum, final String password, final boolean isPostLogin) {
        addObservable(apiService.requestByName("UserLogin.ashx", RequestBodyUtil.getStringBody(ParameterUtil.getLoginNewStr(phoneNum,
                password))).subscribeOn(Schedulers.io()).flatMap(new Func1<String, Observable<String>>() {
            @Override
            public Observable<String> call(String s) {
                // The response codes are handled as in login: 1 and 2 pick specific messages, and
                // anything unmatched falls through to the error at the end.
                String text = getString(R.string.get_data_fail);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    String code = jsonObject.getString("code");
                    if (code.equals("1")) {
                        text = getString(R.string.login_tip_null);
                    } else if (code.equals("2")) {
                        text = getString(R.string.login_tip_error);
                    } else if (code.equals("200")) {
                        UserInfo user = FormatJson.FormatJsonLogin(jsonObject.getString("result"));
                        Log.e("restureppppppppp------", code);
                        if (user != null && user.getUserId() != null) {
                            user.setUname(phoneNum);
                            user.setUpassword(password);
                            user.setUserPhoneNum(phoneNum);
                            FormatJson.keepUser(user);
                            // With isPostLogin set, the chain continues with the post-login
                            // request, which sends school, class and user ids, local IP, OS
                            // string, screen size and app version. Otherwise it emits
                            // Constants.DEFAULT straight away. In both cases the IM connect and
                            // data fetches done by login are skipped.
                            if (isPostLogin) {
                                return createWebAppObservable(ParameterUtil.getPostLoginStr(user.getSchserid(), user.getClassId(),
                                        user.getUserId(), Utils.getLocalIpAddress(BaseLoginActivity.this), "Android ," + Build.VERSION.SDK_INT
                                        , ScreenUtil.getScreenSize(), VersionUtil.getVersion(BaseLoginActivity.this)));
                            } else {
                                return Observable.just(Constants.DEFAULT);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return Observable.error(new RxException(text));
            }
        }).compose(RxSchedulersHelper.io_main()).subscribe(new RxSubscriber<String>() {
            @Override
            public void _onError(String errorMsg) {
                hideLoadingDialog();
                showToast(errorMsg);
            }

            @Override
            public void _onNext(String s) {
                notifyLoading();
            }
        }));
    }

    /**
     * 传递登录数据,如登录位置等
     */
    protected void postLogin(UserInfo userInfo) {
        // The OS string is built as "Android ," plus the SDK level; for example, level 28 gives
        // "Android ,28". No notifyLoading follows, and errors are passed to DefaultSubscriber,
        // then logged.
        addObservable(createWebAppObservable(ParameterUtil.getPostLoginStr(userInfo.getSchserid(), userInfo.getClassId(),
                userInfo.getUserId(), Utils.getLocalIpAddress(this), "Android ," + Build.VERSION.SDK_INT
                , ScreenUtil.getScreenSize(), VersionUtil.getVersion(this))).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        KLog.e("传递登录数据失败");
                    }
                }));
    }

    /**
     * Called on the main thread after a successful login or loginNoNext chain.
     */
    protected abstract void notifyLoading();
}
