package com.elterel.hy.wsl.txedu.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

/**
 * Activity with a presenter: onCreate injects the presenter, ApiService and Gson through
 * setUpAppComponent and attaches this view; onDestroy detaches it and cancels its requests.
 */
public abstract class BaseMVPActivity<P extends BasePresenter> extends BaseActivity implements IBaseView {
    @Inject
    protected P mPresenter;
    @Inject
    @Named("MainApiService")
    protected ApiService mApiService;
    @Inject
    protected Gson mGson;

    /**
     * Builds the activity component on the app's ApiComponent and injects this activity.
     */
    public abstract void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule);

    /**
     * P is bounded by the raw BasePresenter type, so calling attachView(this) gives an unchecked
     * warning.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate. Injection must come before attachView: mPresenter stays
        // null until setUpAppComponent fills it, and the null check would then skip attaching.
        setUpAppComponent(application.getApiComponent(), new ActivityModule(this));
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The presenter is released before super.onDestroy, while the activity is still whole.
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Forwards to BaseActivity to fulfil IBaseView.
     */
    @Override
    public void showToast(String msg) {
        super.showToast(msg);
    }

    @Override
    public void hideLoadingDialog() {
        super.hideLoadingDialog();
    }

    @Override
    public void finishThis() {
        finish();
    }

    /**
     * Opens the activity cls, closing this one when finish is true.
     */
    public void startActivity(Class<?> cls, boolean finish) {
        // With finish true, cls takes this screen's place and Back does not return here.
        startActivity(new Intent(this, cls));
        if (finish) {
            finish();
        }
    }
}
