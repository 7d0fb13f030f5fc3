/*
 * Base activity that tints the status bar and takes the API service, Gson and OkHttp client from
 * the application singleton in onCreate. Subscriptions registered through addObservable go into a
 * CompositeSubscription. That composite is cleared in onDestroy together with mRxManage and the
 * view binder. On resume, at most once every ten seconds per instance, it queries the emergency
 * status. Status "1" opens EmergencyActivity. "0" or an empty status finishes the screen, but only
 * when it is EmergencyActivity itself. Subclasses supply initView and initEvent, and the class
 * also provides loading-dialog, toast and request-observable helpers.
 */
package com.elterel.hy.wsl.txedu;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import butterknife.Unbinder;

import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.main.EmergencyActivity;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.RequestBodyUtil;
import com.elterel.hy.wsl.txedu.utils.SystemBarTintManager;
import com.elterel.hy.wsl.txedu.utils.ToastUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.ResultUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxUtil;
import com.elterel.hy.wsl.txedu.view.DialogView;
import com.google.gson.Gson;
import com.jakewharton.rxbinding.view.RxView;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseActivity extends AppCompatActivity {
    public BellSchApplication application;
    public ApiService apiService;
    public Gson gson;
    public OkHttpClient okHttpClient;
    public Unbinder mUnbinder;
    /**
     * clear() unsubscribes every member but leaves the composite usable, so it is emptied in
     * onDestroy without being closed.
     */
    protected CompositeSubscription compositeSubscriptions = new CompositeSubscription();
    protected Dialog dialog_load;

    public RxManage mRxManage = new RxManage();//RXjava

    public abstract void initView();

    public abstract void initEvent();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before the services are fetched because it needs only the window. It also creates
        // _mTintManager, which setTranslucentColor and setTransparent rely on.
        setTranslucent();
        application = BellSchApplication.getInstance();
        apiService = application.getApiService();
        gson = application.getGson();
        this.okHttpClient = application.getOkHttpClient();
    }

    /**
     * WAIT_TIME throttles the emergency check to one per 10000 ms. LAST_TIME starts at 0, so the
     * first onResume of each instance always checks.
     */
    private long WAIT_TIME = 10000;
    private long LAST_TIME = 0;

    private void addCheckServiceObservable() {
        // The request runs on the io scheduler and ResultUtils.getResult extracts the payload. The
        // status is then mapped to an integer before the chain switches back to the main thread.
        addObservable(apiService.request(RequestBodyUtil.getStringBody(ParameterUtil.getQueryEmergencyStr()))
                .subscribeOn(Schedulers.io())
                .map(s -> ResultUtils.getResult(s))
                .flatMap(s -> {
                    try {
                        JSONArray array = new JSONArray(s);
                        // Only the first element of the returned array is read. For example,
                        // [{"status":"1"}] maps to 1, and [{"status":""}] or [{"status":"0"}] maps
                        // to 0.
                        JSONObject jsonObject = array.getJSONObject(0);
                        String status = jsonObject.getString("status");
                        if ("0".equals(status) || TextUtils.isEmpty(status)) {
                            return Observable.just(0);
                        } else if ("1".equals(status)) {
                            return Observable.just(1);
                        }
                    } catch (JSONException ignored) {
                    }
                    // Any other status value, or a JSON parse failure, falls through to this line.
                    return null;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultSubscriber<Integer>(this) {
                    @Override
                    public void onNext(Integer isEmergency) {
                        super.onNext(isEmergency);
                        // Status 1 opens the emergency screen unless this already is it. Status 0
                        // finishes the screen only when it is EmergencyActivity, so the emergency
                        // screen closes once the state clears.
                        if (1 == isEmergency) {
                            goEmergencyActivity();
                        } else if (isEmergency == 0) {
                            if (BaseActivity.this instanceof EmergencyActivity)
                                finish();
                        } else if (-1 == isEmergency) {
                            showToast("访问网络失败,建议您切换网络");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Runs the DefaultSubscriber handling first, then shows the
                        // network-failure toast.
                        super.onError(e);
                        showToast("访问网络失败,建议您切换网络");
                    }
                }));
    }

    /**
     * The up arrow shown here reaches onOptionsItemSelected as android.R.id.home, which finishes
     * the activity.
     */
    public void initBackActivity(Toolbar toolbar) {
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.mipmap.back));
    }

    private SystemBarTintManager _mTintManager;

    private void setTranslucent() {
        // The translucent status flag exists from API 19 (KITKAT). The tint manager then paints
        // the status bar with the navigationBar color and also enables navigation bar tinting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        _mTintManager = new SystemBarTintManager(this);
        _mTintManager.setNavigationBarTintEnabled(true);
        _mTintManager.setStatusBarTintEnabled(true);

        _mTintManager.setStatusBarTintResource(R.color.navigationBar);
    }

    protected void setTranslucentColor(int color) {
        _mTintManager.setStatusBarTintColor(color);
    }

    @TargetApi(19)
    protected void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        // Setting ORs the flag into the existing window flags, and clearing ANDs with its
        // complement. Other window flags are left unchanged either way.
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    protected void setTransparent() {
        _mTintManager.setStatusBarTintResource(android.R.color.transparent);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the activity, yet the event still falls through to super, so the
            // return value comes from AppCompatActivity.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // Subscriptions are cleared before the binder is unbound so that no late emission reaches
        // views that are being released.
        compositeSubscriptions.clear();
        mRxManage.clear();
        if (mUnbinder != null)
            mUnbinder.unbind();
        super.onDestroy();
    }

    protected void addObservable(Subscription subscription) {
        compositeSubscriptions.add(subscription);
    }

    protected Observable<Void> getRxViewClickThrowFirstObservable(View v) {
        // Only the first click in each 1000 ms window passes. For example, clicks at 0, 400 and
        // 1100 ms emit at 0 and 1100.
        return RxView.clicks(v)
                .throttleFirst(1000, TimeUnit.MILLISECONDS);
    }

    /**
     * 显示进度加载dialog
     */
    protected void showDialog(String msg) {
        // Each call builds a new dialog and overwrites dialog_load, so hideLoadingDialog dismisses
        // only the most recent one.
        dialog_load = DialogView.createLoadingDialog(this, msg, R.style.exitdialog);
        dialog_load.setCanceledOnTouchOutside(false);
        dialog_load.show();
    }

    /**
     * @param msg toast弹出提示消息
     */
    protected void showToast(String msg) {
        ToastUtil.showShort(getApplicationContext(), msg);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For example, resuming 4000 ms after the last check is skipped, while resuming 12000 ms
        // after it triggers a new check and resets LAST_TIME.
        if (System.currentTimeMillis() - LAST_TIME > WAIT_TIME) {
            // 检测应急系统状态
            LAST_TIME = System.currentTimeMillis();
            addCheckServiceObservable();
        }
    }

    private void goEmergencyActivity() {
        // This guard stops the emergency screen from starting a second copy of itself when its own
        // check reports status 1.
        if (!(this instanceof EmergencyActivity)) {
            startActivity(new Intent(this, EmergencyActivity.class));
        }
    }

    protected Observable<String> createWebAppObservable(String method) {
        // The three factories pass this activity's apiService to RxUtil, which builds the request
        // observables.
        return RxUtil.createWebAppObservable(apiService, method);
    }

    protected Observable<String> createNameObservable(String url, String method) {
        return RxUtil.createNameObservable(apiService, url, method);
    }

    protected Observable<String> createAppNameObservable(String url, String method) {
        return RxUtil.createAppNameObservable(apiService, url, method);
    }

    protected void hideLoadingDialog() {
        if (dialog_load != null) {
            dialog_load.dismiss();
        }
    }
}
