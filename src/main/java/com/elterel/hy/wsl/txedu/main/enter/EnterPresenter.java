package com.elterel.hy.wsl.txedu.main.enter;

import android.text.TextUtils;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Decides where the app starts: the login, or the child/class choice when FormatJson.keepUser
 * kept a user and no new login is asked for (pref "shouldLogin", set when an update was found).
 */
public class EnterPresenter extends BasePresenter<IEnterView> {
    /**
     * How long the entry screen stays before moving on.
     */
    private static final long SHOW_TIME = 1500;

    @Inject
    public EnterPresenter(@Named("MainApiService") ApiService apiService, RxManage rxManage, Gson gson) {
        super(apiService, rxManage, gson);
    }

    /**
     * A kept user needs both a user id and a user name, and "shouldLogin" false; the pref counts
     * as false when unset.
     */
    public boolean hasKeptUser() {
        UserInfo user = BellSchApplication.getUserInfo();
        return !TextUtils.isEmpty(user.getUserId()) && !TextUtils.isEmpty(user.getUname())
                && !BellSchApplication.getShareUsersp().getBoolean("shouldLogin", false);
    }

    /**
     * After SHOW_TIME (1500 ms) it goes on to the child choice for a kept user, else to the login.
     */
    public void enter() {
        addObservable(Observable.timer(SHOW_TIME, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(l -> {
                    // The view may have been detached while the timer ran, and then nothing
                    // happens.
                    if (mView == null) return;
                    if (hasKeptUser()) {
                        mView.goChooseChildActivity();
                    } else {
                        mView.goLoginActivity();
                    }
                }, throwable -> {
                    // Any error falls back to the login.
                    if (mView != null) mView.goLoginActivity();
                }));
    }
}
