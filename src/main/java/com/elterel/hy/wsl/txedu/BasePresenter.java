/*
 * Generic base presenter for an IBaseView. It receives the API service, the RxManage subscription
 * holder and Gson through its constructor, and the view is set later by attachView. onDestroy
 * drops the view and clears the RxManage, so callbacks finishing after teardown find mView null.
 * The request helpers wrap a string into a request body, call the matching ApiService endpoint and
 * apply no schedulers.
 */
package com.elterel.hy.wsl.txedu;

import android.support.annotation.StringRes;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.mvp.IBaseView;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.google.gson.Gson;

import rx.Observable;
import rx.Subscription;

public class BasePresenter<V extends IBaseView> {
    protected ApiService mApiService;
    /**
     * Resolved from the singleton when the presenter is constructed, not passed in.
     */
    protected BellSchApplication application = BellSchApplication.getInstance();
    protected RxManage mRxManage;
    protected Gson mGson;
    protected V mView;

    public BasePresenter(ApiService apiService, RxManage rxManage, Gson gson) {
        mApiService = apiService;
        mRxManage = rxManage;
        mGson = gson;
    }
    public void attachView(V view) {
        // mView is null before this call and after onDestroy, so result handlers should check it
        // before use.
        mView = view;
    }

    public void onDestroy() {
        mView = null;
        mRxManage.clear();
    }

    public void addObservable(Subscription s) {
        mRxManage.add(s);
    }

    public Observable<String> request(String method) {
        return mApiService.request(RequestBodyUtil.getStringBody(method));
    }

    public Observable<String> requestByName(String url, String method) {
        return mApiService.requestByName(url, RequestBodyUtil.getStringBody(method));
    }

    public Observable<String> requestByNametwo(String url, String method) {
        return mApiService.requestByNametwo(url, RequestBodyUtil.getStringBody(method));
    }

    public Observable<String> requestByAppName(String url, String method) {
        return mApiService.requestByAppName(url, RequestBodyUtil.getStringBody(method));
    }

    /**
     * Despite the name, this calls requestByAppName, passing method as the url argument and params
     * as the body.
     */
    public Observable<String> requestBygrowth(String method,String params) {
        return mApiService.requestByAppName(method, RequestBodyUtil.getStringBody(params));
    }
    public Observable<String> requestByAll(String url,String method){
        return mApiService.requestByAllName(url, RequestBodyUtil.getStringBody(method));
    }

    /**
     * Resolves the string through the application, so it works even when no view is attached.
     */
    public String getString(@StringRes int stringRes) {
        return BellSchApplication.getInstance().getString(stringRes);
    }
}
