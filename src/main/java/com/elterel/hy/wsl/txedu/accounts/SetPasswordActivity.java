/*
 * Collects a new password twice and then acts according to the launching intent's flags. Flag 0
 * continues registration by passing phone and password to ChooseIdentityActivity, 1 changes the
 * logged-in user's password on the server, and 2 resets the password for a phone number. The two
 * server paths share one subscriber: a response equal to Constants.TRUE counts as success and
 * leads to LoginActivity, and anything else shows a failure toast. initView must run before any
 * click, since it sets the flags and phone that onClick reads.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.accounts.login.LoginActivity;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.application.Constants;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.StartActivityUtils;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;

import rx.android.schedulers.AndroidSchedulers;

/**
 * 类描述：设置密码 Activity
 */
public class SetPasswordActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Gives intent construction the activity even when code runs inside a listener.
     */
    private Context context = this;

    private EditText passwordET, passwordagainET; //密码，确认密码
    private TextView next;

    /**
     * phone is set only in modes 0 and 2, each from a different extra key. password is set on
     * click.
     */
    private String phone, password;

    /**
     * For values other than 0–2, the title is left as is and a valid click does nothing.
     */
    private int flags;//标签,区分注册账号（0），修改密码（1），忘记密码（2）

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_changepassword);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        passwordET = (EditText) findViewById(R.id.passwordET);
        passwordagainET = (EditText) findViewById(R.id.passwordAgainET);
        next = (TextView) findViewById(R.id.next);

        initBackActivity(toolbar);

        // The phone comes from the PHONE extra in mode 0 and from PHONENUM in mode 2.
        flags = getIntent().getFlags();
        switch (flags) {
            case 0: //注册账号
                tvTitle.setText(getString(R.string.register));
                phone = getIntent().getStringExtra("PHONE");
                // Only the registration mode relabels the button.
                next.setText("下一步");
                break;
            case 1:
                tvTitle.setText("修改密码");
                break;
            case 2://忘记密码，来源于验证码
                tvTitle.setText("找回密码");
                phone = getIntent().getStringExtra("PHONENUM");
                break;
        }

    }

    @Override
    public void initEvent() {
        next.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v == next) {
            password = passwordET.getText().toString().trim();
            // Both fields are compared after trimming, so "secret1 " matches "secret1", while
            // "abc12" fails the six-character minimum.
            if (password.length() >= 6) {
                if (password.equals(passwordagainET.getText().toString().trim())) {
                    Intent intent;
                    switch (flags) {
                        case 0:
                            intent = new Intent(context, ChooseIdentityActivity.class);
                            intent.putExtra("PHONE", phone);
                            intent.putExtra("PASSWORD", password);
                            startActivity(intent);
                            // Finishing removes this screen from the back stack once registration
                            // moves on.
                            finish();
                            break;
                        case 1://修改密码
                            // Mode 1 sends the school id, the user id, the stored old password and
                            // the new one. iscircle is "1" when the user has a class-circle URL
                            // and "" otherwise.
                            UserInfo user = BellSchApplication.getUserInfo();
                            String iscircle = TextUtils.isEmpty(BellSchApplication.getUserInfo().getClasscircleURL()) ? "" : "1";
                            // Observed on the main thread because the subscriber shows toasts and
                            // starts an activity.
                            addObservable(createWebAppObservable(ParameterUtil.getChangePwdStr(user.getSchserid(),
                                    user.getUserId(), user.getUpassword(), password, iscircle))
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(getChangePwdObservable()));
                            break;

                        case 2://忘记密码
                            // Mode 2 needs only the phone and the new password. Threading comes
                            // from RxSchedulersHelper.io_main rather than observeOn.
                            addObservable(createWebAppObservable(ParameterUtil.getChangePwdStr(phone, password))
                                    .compose(RxSchedulersHelper.io_main())
                                    .subscribe(getChangePwdObservable()));
                            break;
                    }
                } else {
                    showToast("两次输入的密码不一致");
                }
            } else {
                showToast("请输入6位以上的密码");
            }
        }
    }

    @NonNull
    private DefaultSubscriber<String> getChangePwdObservable() {
        return new DefaultSubscriber<String>(this) {
            @Override
            public void onError(Throwable e) {
                super.onError(e);
                showToast(getString(R.string.exception_network_connection));
            }

            @Override
            public void onNext(String s) {
                super.onNext(s);
                // The constant-first comparison also handles a null response as failure.
                if (Constants.TRUE.equals(s)) {
                    showToast("修改密码成功，请重新登陆");
                    StartActivityUtils.startActivity(SetPasswordActivity.this, LoginActivity.class, true);
                } else {
                    showToast("修改密码失败");
                }
            }
        };
    }
}
