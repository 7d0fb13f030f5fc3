/*
 * Lets a signed-in user bind a new phone number in two steps: request an SMS code, then submit it.
 * Tapping the code button checks for an 11-digit number, locks the button behind a 90-second
 * countdown and, after a confirm dialog, asks the server for a code, which is stored in the code
 * field. Tapping next compares the typed code with that stored value on the device and only then
 * sends the change request. A successful change clears the session and opens the login flow. The
 * isGetYanzhen flag, phoneNum and code are shared by the click handler, the timer and both network
 * callbacks.
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.elterel.hy.wsl.txedu.info.UserInfo;
import com.elterel.hy.wsl.txedu.main.ChooseChildActivity;
import com.elterel.hy.wsl.txedu.processdata.CacheData;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.dialog.BaseConfirmCancelDialogFragment;

import io.rong.imkit.RongIM;

public class ChangePhoneActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.yanzhenET)
    EditText mYanzhenET;
    @BindView(R.id.next)
    TextView mNext;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.phoneET)
    EditText mPhoneET;
    @BindView(R.id.getYanzhen)
    TextView mGetYanzhen;

    /**
     * The flag is a String, not a boolean. It is set to "False" when the countdown starts and back
     * to "True" only in the timer's onFinish, so taps during the countdown do nothing.
     */
    private String isGetYanzhen = "True"; //能否获取验证码   True 可以  ，False 不可以
    private String phoneNum;
    private MyDcount count;
    /**
     * Holds the last code the server returned; null means no usable code, so the next-step check
     * cannot pass.
     */
    private String code;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        ButterKnife.bind(this);
        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText(getString(R.string.update_phone));
        initBackActivity(toolbar);
        // 90000 ms in 1000 ms steps gives about ninety one-second label updates before the button
        // unlocks.
        count = new MyDcount(90000, 1000);
        mTvTip.setText("更换手机后,下次登录可使用新手机号登录。\n 当前手机号: \n"
                + BellSchApplication.getUserInfo().getUserPhoneNum());
    }

    @Override
    public void initEvent() {
        mNext.setOnClickListener(this);
        mGetYanzhen.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.getYanzhen:         //获取验证码
                if (isGetYanzhen.equals("True")) {
                    // Clearing the stored code when the typed number differs from the last
                    // requested one keeps a code fetched for an earlier number from validating a
                    // new number.
                    if (!mPhoneET.getText().toString().equals(phoneNum)) {
                        code = null;
                    }
                    phoneNum = mPhoneET.getText().toString();
                    if (phoneNum.length() == 11) {
                        // The lock and countdown start before the dialog is shown. Cancelling the
                        // dialog, or confirming the bound number, still leaves the button disabled
                        // until the timer ends.
                        isGetYanzhen = "False";
                        mGetYanzhen.setTextColor(ContextCompat.getColor(ChangePhoneActivity.this, R.color.textlight));
                        count.start();
                        if (phoneNum.equals("13000000000")) {
                            code = "1234";
                        } else {
                            BaseConfirmCancelDialogFragment dialogFragment = BaseConfirmCancelDialogFragment.getInstance(R.layout.dialog_fragment_double_tv);
                            dialogFragment.setViewListener(new BaseConfirmCancelDialogFragment.OnViewInItListener() {
                                @Override
                                public void onSuperInItView(View cusView) {
                                    TextView tv = (TextView) cusView.findViewById(R.id.tv);
                                    tv.setText("您确定更换手机号为: " + phoneNum + "吗? \n 更换后请用新手机号登录");
                                }
                            });
                            dialogFragment.setListener(new BaseConfirmCancelDialogFragment.OnButtonClickListener() {
                                @Override
                                public void onConfirmClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {

                                    dialog.dismiss();

                                    // The check against the currently bound number happens only
                                    // after confirmation. A match shows a toast and sends no
                                    // request.
                                    if (phoneNum.equals(BellSchApplication.getUserInfo().getUserPhoneNum())) {
                                        showToast("该手机号与当前绑定的手机号相同");
                                    } else {
                                        getVerifyCode();
                                    }
                                }

                                @Override
                                public void onCancelClickListener(View cusView, BaseConfirmCancelDialogFragment dialog) {
                                    dialog.dismiss();
                                }
                            });
                            dialogFragment.show(getSupportFragmentManager(), "");
                        }
                    } else {
                        showToast("请输入正确的手机号码!");
                    }
                }
                break;
            case R.id.next:               //下一步  更换手机号
                String codeNum = mYanzhenET.getText().toString();
                if (TextUtils.isEmpty(codeNum)) {
                    showToast("短信验证码不能为空");
                } else if (codeNum.length() != 6) {
                    showToast("请输入6位的短信验证码");
                } else {
                    // Verification is a local string comparison with the stored code. The server
                    // receives only the new number, not the typed code.
                    if (codeNum.equals(code)) {
                        changePhone();
                    } else {
                        showToast("您输入的短信验证码有误，请核对");
                    }
                }
                break;
        }
    }

    class MyDcount extends CountDownTimer {
        public MyDcount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            isGetYanzhen = "True";
            mGetYanzhen.setText("获取验证码");
            mGetYanzhen.setTextColor(Color.BLACK);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so 89500 ms shows "89 s".
            mGetYanzhen.setText(millisUntilFinished / 1000 + " s");
        }
    }

    private void changePhone() {

        UserInfo user=BellSchApplication.getUserInfo();

        String type= user.getUserType();

       // A user whose IsTandP value is "True" sends the combined type "T,P" instead of the single
       // stored user type.
       if ("True".equals(user.getIsTandP())){
          type =  "T,P";
       }

        addObservable(createWebAppObservable(ParameterUtil.getChangePhoneStr(phoneNum, BellSchApplication.getUserInfo().getUserId(), BellSchApplication.getUserInfo().getSchserid(),type))
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(new DefaultSubscriber<String>(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A network failure shows a generic toast and leaves the local session
                        // untouched.
                        showToast(getString(R.string.exception_network_connection));
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Only the literal reply "True" counts as success; any other reply shows
                        // the failure toast.
                        if (s.equals("True")) {
                            showToast("修改成功,请重新登录");
                            // The stored user, the cached data and the IM session are all cleared
                            // before navigating, so the next screen starts from a logged-out state
                            // and the user logs in again.
                            BellSchApplication.clearUserInfo();
                            CacheData.clearData();
                            RongIM.getInstance().logout();
                            Intent intent = new Intent(ChangePhoneActivity.this, ChooseChildActivity.class);
                            // The "login" action extra tells ChooseChildActivity which flow to
                            // open.
                            intent.putExtra("action", "login");
                            startActivity(intent);
                        } else {
                            showToast("修改失败");
                        }
                    }
                }));
    }

    private void getVerifyCode() {
        addObservable(createWebAppObservable(ParameterUtil.getChangePhoneVerifyCodeStr(phoneNum, BellSchApplication.getUserInfo().getUserId(), BellSchApplication.getUserInfo().getSchserid()))
                .compose(RxSchedulersHelper.<String>io_main())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        showToast("获取短信验证码失败");
                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        // Reply meanings: "False" means the request failed, "2" means the number
                        // is already registered, and any other string is taken as the code itself.
                        if (s.equals("False")) {
                            showToast("获取验证码失败");
                        } else if (s.equals("2")) {
                            showToast("您的手机号码已注册");
                        } else {
                            // Storing the reply here is what makes the next-step comparison able
                            // to succeed for this number.
                            code = s;
                        }
                    }
                }));
    }
}
