/*
 * Runs the password-recovery screen. The user enters an 11-digit phone number and taps the code
 * button, which locks further requests, starts a 90-second countdown and asks the server for an
 * SMS code. The server's reply is kept in codeNum, and the next button compares the typed code
 * against it before opening SetPasswordActivity with the phone number. The string flag
 * isGetYanzhen is shared between onClick and the timer: onClick sets it to "False" and only the
 * timer's onFinish sets it back to "True".
 */
package com.elterel.hy.wsl.txedu.accounts;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.elterel.hy.wsl.txedu.BaseActivity;
import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.utils.DefaultSubscriber;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxException;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.elterel.hy.wsl.txedu.view.dialog.SelectUseDialog;

/**
 * 类描述：找回密码
 */
public class FindPasswordActivity extends BaseActivity implements View.OnClickListener{

    private Context context = this;

    private TextView next,getCode;         //下一步，获取验证码

    private EditText phoneET,codeET;        //手机号，验证码输入框

    /**
     * phoneNum is captured when a code is requested, so later edits to the phone field do not
     * change the number passed on; codeNum stays null until a code arrives.
     */
    private String phoneNum,codeNum;        //手机号，服务端返回的验证码
    private MyDcount myDcount;
    /**
     * "True" means a new code may be requested; it is compared with equals, so any other text
     * blocks requests.
     */
    private String isGetYanzhen="True";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_findpassword);
        ButterKnife.bind(this);

        initView();
        initEvent();
    }

    @Override
    public void initView() {
        tvTitle.setText("找回密码");
        initBackActivity(toolbar);
        next=(TextView) findViewById(R.id.next);
        getCode=(TextView) findViewById(R.id.getCode);
        phoneET=(EditText) findViewById(R.id.phoneET);

        codeET=(EditText) findViewById(R.id.codeNum);

        // Runs for 90000 ms with a tick every 1000 ms, so the button shows a falling seconds count
        // for about 90 seconds.
        myDcount = new MyDcount(90000,1000);//自定义倒计时

    }

    @Override
    public void initEvent() {
        next.setOnClickListener(this);
        getCode.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (view==next){
            if (codeET.getText().length()!=0){
                // If no code has arrived yet, codeNum is null, equals returns false and the
                // incorrect-code toast is shown.
                if (codeET.getText().toString().equals(codeNum)) {
                    Intent next = new Intent(context, SetPasswordActivity.class);
                    next.putExtra("PHONENUM", phoneNum);
                    next.setFlags(2);
                    startActivity(next);
                    finish();
                }else {
                    showToast("您输入的验证码不正确");
                }
            }else {
                showToast("您输入验证码");
            }

        }else if (view==getCode){
            if (isGetYanzhen.equals("True")){//避免倒计时未结束时重复点击获取验证码
                phoneNum=phoneET.getText().toString();

                // Only the length is checked, so any 11 characters pass and the request is sent.
                if (phoneNum.length()==11) {
                    // The lock and the timer start before the request is sent, and onError does
                    // not cancel the timer, so even after a failed request the button stays locked
                    // until the countdown ends.
                    isGetYanzhen="False";
                    getCode.setTextColor(ContextCompat.getColor(this, R.color.textlight));
                    myDcount.start();//启动倒计时
                    getVerifyCode();
                }else {
                    showToast("请输入正确的手机号码");
                }

            }
        }
    }

    /**
     * 获取短信验证码
     */
    private void getVerifyCode(){
        addObservable(createWebAppObservable(ParameterUtil.getVerifyCodeStr(phoneNum))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(new DefaultSubscriber<String>(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // RxException gets the dialog instead of the generic failure toast.
                        if (e instanceof RxException){
                            SelectUseDialog.getCacelInstance().show(getSupportFragmentManager(),"");
                        }else {
                            showToast("获取短信验证码失败");
                        }

                    }

                    @Override
                    public void onNext(String s) {
                        super.onNext(s);
                        //手机存在时返回验证码，不存在返回False，次数过多返回5
                        if(s.equals("False")){
                            showToast("该手机号码尚未注册");
                        }else if(s.equals("5")){
                            showToast("对不起，您获取验证码次数过多，请明日再来");
                        }else {
                            // Any reply other than "False" or "5" is taken as the code itself and
                            // is what the next button checks against.
                            codeNum = s;
                        }
                    }


                }));
    }


    /**
     * 自定义倒计时
     */
    class MyDcount extends CountDownTimer {

        public MyDcount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Reopens code requests and restores the button's label and colour, undoing what
            // onClick and onTick changed.
            isGetYanzhen="True";
            getCode.setText("验证码");
            getCode.setTextColor(Color.BLACK);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the fraction, so 45300 ms remaining shows as "45 s".
            getCode.setText(millisUntilFinished / 1000 + " s");
        }


    }

}
