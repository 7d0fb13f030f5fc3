/*
 * Runs the phone-and-password sign-in screen as the view side of a presenter. onCreate sets the
 * layout, binds the views, fills the title and phone field and attaches click handling. A login
 * tap hands the inputs to the presenter, which answers through the loading, success and error
 * callbacks. On success the stored shouldLogin flag is set to false and this screen is replaced by
 * the child choice.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.FindPasswordActivity;
import com.elterel.hy.wsl.txedu.accounts.register.RegisterActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;

/**
 * Sign-in with phone number and password; links to registering and to finding a lost password.
 * A successful login goes on to the child/class choice.
 */
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements ILoginView, View.OnClickListener {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.password)
    EditText mPassword;
    @BindView(R.id.login)
    TextView mLogin;
    @BindView(R.id.register)
    TextView mRegister;
    @BindView(R.id.forget_password)
    TextView mForgetPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come after setContentView, since it searches the window's views, and before
        // initView, which reads mTvTitle and mPhone; the returned Unbinder is kept for later
        // release.
        mUnbinder = ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        // Builds an activity component from the shared API component and this activity's module,
        // then injects this activity's fields from it.
        DaggerActivityComponent.builder()
                .apiComponent(apiComponent)
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void initView() {
        mTvTitle.setText(getString(R.string.login));
        // The last signed-in phone number is offered again.
        String uname = BellSchApplication.getShareUsersp().getString("uname", null);
        // If no number is stored, for example after the user preferences were cleared, the field
        // keeps its layout content.
        if (uname != null) {
            mPhone.setText(uname);
        }
    }

    @Override
    public void initEvent() {
        mLogin.setOnClickListener(this);
        mRegister.setOnClickListener(this);
        mForgetPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views are compared by identity with the bound fields; a click from any other view does
        // nothing.
        if (v == mLogin) {
            // The phone number is trimmed but the password is passed as typed, so leading or
            // trailing spaces stay part of it.
            mPresenter.login(mPhone.getText().toString().trim(), mPassword.getText().toString());
        } else if (v == mRegister) {
            startActivity(RegisterActivity.class, false);
        } else if (v == mForgetPassword) {
            startActivity(FindPasswordActivity.class, false);
        }
    }

    @Override
    public void loginSuccess() {
        // A login asked for after an update is now done.
        BellSchApplication.getShareUsersp().edit().putBoolean("shouldLogin", false).apply();
        Intent intent = new Intent(this, ChooseChildActivity.class);
        intent.putExtra("action", "login");
        startActivity(intent);
        // finish removes the login screen, so Back from the child choice does not return here.
        finish();
    }

    @Override
    public void loginError(String errorTip) {
        showToast(errorTip);
    }

    @Override
    public void showLoading() {
        showDialog(getString(R.string.loading));
    }

    @Override
    public void hideLoading() {
        hideLoadingDialog();
    }
}
