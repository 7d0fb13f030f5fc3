/*
 * Entry screen driven by EnterPresenter. setUpAppComponent injects the presenter, initView makes
 * the window transparent, and initEvent asks the presenter to decide where to go. The presenter
 * then calls one of the two navigation methods; goChooseChildActivity finishes this screen
 * explicitly.
 */
package com.elterel.hy.wsl.txedu.main.enter;

import android.content.Intent;
import android.os.Bundle;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;

/**
 * The app's first screen: after a short wait it opens the login, or the child/class choice for a
 * user kept from an earlier login, and closes itself.
 */
public class EnterActivity extends BaseMVPActivity<EnterPresenter> implements IEnterView {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_enter);
        initView();
        initEvent();
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        // Builds the activity component from the app-wide ApiComponent and this activity's module,
        // then fills this activity's injected fields.
        DaggerActivityComponent.builder()
                .apiComponent(apiComponent)
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        setTransparent();
    }

    @Override
    public void initEvent() {
        // Uses mPresenter, which is filled by the component injection.
        mPresenter.enter();
    }

    @Override
    public void goLoginActivity() {
        startActivity(LoginActivity.class, true);
    }

    @Override
    public void goChooseChildActivity() {
        Intent intent = new Intent(this, ChooseChildActivity.class);
        intent.putExtra("action", "login");
        startActivity(intent);
        // finish removes the entry screen from the back stack, so Back does not return to it.
        finish();
    }
}
