/*
 * Runs the phone-number registration screen: it sends a verification-code request for an
 * 11-character number, locks the request button behind a 90-second countdown, and passes the
 * entered code to the presenter on "next". The isGetYanzhen flag is shared between the click
 * handler and the timer, so the button can only be used again once the countdown finishes. The
 * screen closes when it opens the password step, when the user goes to login, or when a
 * ChangeRoleBean arrives on the EventBus.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.SetPasswordActivity;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.dagger.component.ApiComponent;
import com.elterel.hy.wsl.txedu.application.dagger.component.DaggerActivityComponent;
import com.elterel.hy.wsl.txedu.application.dagger.module.ActivityModule;
import com.elterel.hy.wsl.txedu.bean.ChangeRoleBean;
import com.elterel.hy.wsl.txedu.mvp.BaseMVPActivity;
import com.elterel.hy.wsl.txedu.view.dialog.SelectUseDialog;

import io.rong.eventbus.EventBus;

public class RegisterActivity extends BaseMVPActivity<RegisterPresenter> implements View.OnClickListener, IRegisterView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Holds "True" while a code request is allowed. The click handler sets it to "False" and the
     * countdown's onFinish sets it back; both compare strings with equals.
     */
    private String isGetYanzhen = "True";

    @BindView(R.id.tv_title)
    TextView tvTitle;
    private MyDcount count;
    @BindView(R.id.phone)
    EditText mPhone;
    @BindView(R.id.get_validate_code)
    TextView mGetValidateCode;
    @BindView(R.id.validate_code)
    EditText mValidateCode;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.check)
    ImageView mCheck;
    @BindView(R.id.txt_protocol)
    TextView mTxtProtocol;
    @BindView(R.id.txt_tip)
    TextView mTxtTip;
    @BindView(R.id.login)
    TextView mLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phonenum);
        ButterKnife.bind(this);
        // This registration is paired with the unregister in onDestroy, which keeps onEvent
        // receiving only while the activity exists.
        EventBus.getDefault().register(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.register));
        initBackActivity(toolbar);
        // 90000 ms in total with 1000 ms ticks; the same timer is restarted for each code request.
        count = new MyDcount(90000, 1000);
        mTxtProtocol.setText(getString(R.string.register_protocol, getString(R.string.app_name)));
        mTxtTip.setText(getString(R.string.register_tip, getString(R.string.app_name)));
    }

    @Override
    public void initEvent() {
        mLogin.setOnClickListener(this);
        mGetValidateCode.setOnClickListener(this);
        mNext.setOnClickListener(this);
    }

    @Override
    public void setUpAppComponent(ApiComponent apiComponent, ActivityModule activityModule) {
        DaggerActivityComponent.builder()
                .apiComponent(apiComponent)
                .activityModule(activityModule)
                .build()
                .inject(this);
    }

    @Override
    public void onClick(View v) {
        if (v == mGetValidateCode) {
            // Taps during the countdown are ignored silently, with no toast.
            if (isGetYanzhen.equals("True")) {
                String phoneNum = mPhone.getText().toString();
                // Only the length is checked, so any 11 characters pass; otherwise a toast is
                // shown and the flag stays "True".
                if (phoneNum.length() == 11) {
                    // The flag is set before the timer starts and the request is sent, so another
                    // tap in the meantime cannot send a second request.
                    isGetYanzhen = "False";
                    mGetValidateCode.setTextColor(ContextCompat.getColor(this, R.color.textlight));
                    count.start();
                    mPresenter.getVerifyCode(phoneNum);
                } else {
                    showToast("请输入正确的手机号码!");
                }
            }
        } else if (v == mNext) {
            // The code text is passed as it is, with no empty check here.
            mPresenter.next(mValidateCode.getText().toString());
        } else if (v == mLogin) {
            startActivity(LoginActivity.class, true);
        }
    }

    /**
     * 90秒倒计时
     */
    class MyDcount extends CountDownTimer {

        public MyDcount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isGetYanzhen = "True";
            mGetValidateCode.setText("获取验证码");
            mGetValidateCode.setTextColor(Color.BLACK);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 45500 ms remaining shows "45 s".
            mGetValidateCode.setText(millisUntilFinished / 1000 + " s");


        }
    }

    @Override
    public void goSetPasswordActivity(String phoneNum) {
        Intent intent = new Intent(this, SetPasswordActivity.class);
        intent.putExtra("PHONE", phoneNum);
        // A value of 0 clears any flags on the intent, and finish() then removes this screen from
        // the back stack.
        intent.setFlags(0);
        startActivity(intent);
        finish();
    }

    @Override
    public void showNotZheJiangProvince() {
        SelectUseDialog.getCacelInstance().show(getSupportFragmentManager(), "");
    }

    /**
     * Any ChangeRoleBean posted on the default bus closes this screen.
     */
    public void onEvent(ChangeRoleBean data) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
