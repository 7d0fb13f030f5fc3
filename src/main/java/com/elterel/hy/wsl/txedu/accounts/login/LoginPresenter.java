/*
 * Checks a phone number and password, posts a login request, reads the reply code and, on success,
 * stores the user and sends a second request with device details. Results return to the ILoginView
 * on the main thread. Loading is shown first and hidden on every exit, followed by either
 * loginSuccess or loginError. The parsed user is kept in the user field and persisted through
 * FormatJson.keepUser before the second request starts.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.processdata.FormatJson;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.ScreenUtil;
import com.elterel.hy.wsl.txedu.utils.Utils;
import com.elterel.hy.wsl.txedu.utils.VersionUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxBus;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxException;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<ILoginView> {

    protected ApiService mApiService;

    private RxBus rxBus;

    SharedPreferences shareUsersp = null;

    @Inject
    public LoginPresenter(@Named("MainApiService") ApiService apiService, RxManage rxManage, Gson gson) {
        super(apiService, rxManage, gson);
    }

    /**
     * Set by the most recent reply with code 200, whether or not it had a user id; it is written
     * on the IO thread inside flatMap.
     */
    UserInfo user;

    /**
     * An empty phone number is checked before an empty password, so if both are empty only the
     * phone message appears. Either failure returns without any network call.
     */
    public void login(final String phoneNum, final String password) {
        mView.showLoading();
        String alarm = "";
        if (TextUtils.isEmpty(phoneNum)) {
            alarm = "手机号不能为空";
        } else if (TextUtils.isEmpty(password)) {
            alarm = "密码不能为空";
        }

        if (!TextUtils.isEmpty(alarm)) {
            mView.hideLoading();
            mView.loginError(alarm);
            return;
        }
        // The reply must be a JSON object with a code field. Codes 1 and 2 map to their own tip
        // strings. Code 200 with a result holding a user id starts the second request. Every other
        // case ends as an RxException carrying the fail text, including other codes, bad JSON and
        // a 200 without a user id.
        addObservable(requestByName("UserLogin.ashx", ParameterUtil.getLoginNewStr(phoneNum, password))
                .subscribeOn(Schedulers.io())
                .flatMap(s -> {
                    String text = getString(R.string.get_data_fail);
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        String code = jsonObject.getString("code");
                        if (code.equals("1")) {
                            text = getString(R.string.login_tip_null);
                        } else if (code.equals("2")) {
                            text = getString(R.string.login_tip_error);
                        } else if (code.equals("200")) {
                            user = FormatJson.FormatJsonLogin(jsonObject.getString("result"));
                            Log.e("-------------restult", jsonObject.toString());
                            if (user != null && user.getUserId() != null) {
                                user.setUname(phoneNum);
                                user.setUpassword(password);
                                user.setUserPhoneNum(phoneNum);
                                Log.e("~~~~~~", jsonObject.getString("result"));
                                FormatJson.keepUser(user);
                                // loginSuccess runs once for each item this request emits. An
                                // error from it reaches the generic loading_error branch unless it
                                // is itself an RxException.
                                return request(ParameterUtil.getPostLoginStr(user.getSchserid(),
                                        user.getClassId(), user.getUserId(), Utils.
                                                getLocalIpAddress(BellSchApplication.getInstance()), "Android ," +
                                                Build.VERSION.SDK_INT, ScreenUtil.getScreenSize(), VersionUtil.getVersion(BellSchApplication.getInstance())));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Reached on every non-success path, including a JSONException, so the view
                    // always gets a readable tip.
                    return Observable.error(new RxException(text));
                })
                .compose(RxSchedulersHelper.io_main())
                .subscribe(s -> {
                    mView.hideLoading();
                    mView.loginSuccess();
                }, throwable -> {
                    mView.hideLoading();
                    Log.e("GGGGgggggggg", String.valueOf(throwable.getMessage()));
                    // Only RxException messages are shown as they are; any other error becomes the
                    // loading_error string.
                    if (throwable instanceof RxException) {
                        mView.loginError(throwable.getMessage());
                    } else {
                        mView.loginError(getString(R.string.loading_error));
                    }
                }));

    }


}
