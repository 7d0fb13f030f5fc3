/*
 * Base fragment that gets the context and shared services in onAttach, then has the application
 * component inject into it in onCreate. Subscriptions registered with addObservable, and those
 * kept in mRxManage, are cleared in onDestroyView rather than onDestroy. This ties them to the
 * view's lifetime, not the fragment's. It also provides toast, loading-dialog and
 * request-observable helpers, with createSimpleObservable sending a raw request on the io
 * scheduler.
 */
package com.elterel.hy.wsl.txedu;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import butterknife.Unbinder;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.DialogView;
import com.google.gson.Gson;

import rx.Observable;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * fragment 基类
 */
public abstract class BaseFragment extends Fragment {
    protected Context mContext;
    public BellSchApplication application;
    public ApiService apiService;
    public Gson gson;
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();
    public Unbinder mUnbinder;
    public RxManage mRxManage = new RxManage();//RXjava
    protected Dialog dialog_load;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mContext is set only from onAttach on, and showDialog depends on it.
        this.mContext = context;

        this.application = BellSchApplication.getInstance();
        this.apiService = application.getApiService();
        this.gson = application.getGson();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs after onAttach has set the application fields, and before any view is
        // built.
        BellSchApplication.getInstance().getApiComponent().Inject(this);
    }

    /**
     * 填充各控件的数据
     */
    protected abstract void initView();

    /**
     * 填充各控件的事件
     */
    protected abstract void initEvent();

    @Override
    public void onDestroyView() {
        // clear() leaves the composite reusable, so a fragment whose view is recreated can
        // register new subscriptions through addObservable afterwards.
        compositeSubscriptions.clear();
        mRxManage.clear();
        if (mUnbinder != null)
            mUnbinder.unbind();

        super.onDestroyView();
    }

    protected void showToast(String msg) {
        // getActivity() is non-null only while the fragment is attached, so this helper is meant
        // for attached fragments.
        ToastUtil.showShort(getActivity().getApplicationContext(), msg);
    }

    /**
     * 显示进度加载dialog
     */
    protected void showDialog(String msg) {
        // A new dialog replaces dialog_load on each call, and hideDialog dismisses only the latest
        // one.
        dialog_load = DialogView.createLoadingDialog(mContext, msg, R.style.exitdialog);
        dialog_load.setCanceledOnTouchOutside(false);
        dialog_load.show();
    }

    protected void hideDialog() {
        if (dialog_load != null)
            dialog_load.dismiss();
    }


    protected void addObservable(Subscription subscription) {
        compositeSubscriptions.add(subscription);
    }

    protected Observable<String> createSimpleObservable(String method) {
        // Only subscribeOn(io) is applied and no observeOn is added, so callers that update views
        // must switch threads themselves.
        return apiService.request(RequestBodyUtil.getStringBody(method))
                .subscribeOn(Schedulers.io());
    }

    protected Observable<String> createWebAppObservable(String method) {
        return RxUtil.createWebAppObservable(apiService, method);
    }

    protected Observable<String> createAppNameObservable(String url, String method) {
        return RxUtil.createAppNameObservable(apiService, url, method);
    }

    protected Observable<String> createNameObservable(String url, String method) {
        return RxUtil.createNameObservable(apiService, url, method);
    }

}
