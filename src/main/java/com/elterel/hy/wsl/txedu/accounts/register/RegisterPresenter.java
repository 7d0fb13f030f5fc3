/*
 * Runs a two-step SMS registration. getVerifyCode requests a code for a phone number and keeps
 * both values. next then checks the user's entry against the stored code before opening password
 * setup. Until a code arrives, mRealCode is null and every entry fails.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import android.text.TextUtils;

import com.elterel.hy.wsl.txedu.BasePresenter;
import com.elterel.hy.wsl.txedu.application.ApiService;
import com.elterel.hy.wsl.txedu.utils.ParameterUtil;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxManage;
import com.elterel.hy.wsl.txedu.utils.rxjava.RxSchedulersHelper;
import com.google.gson.Gson;

import javax.inject.Inject;
import javax.inject.Named;

import org.json.JSONException;
import org.json.JSONObject;

public class RegisterPresenter extends BasePresenter<IRegisterView> {


    /**
     * Holds the last code received. A refused or failed later request leaves the previous value in
     * place.
     */
    private String mRealCode = null;
    private String mPhoneNum;

    @Inject
    public RegisterPresenter(@Named("MainApiService") ApiService apiService, RxManage rxManage, Gson gson) {
        super(apiService, rxManage, gson);
    }


    public void getVerifyCode(String phoneNum) {
        mPhoneNum = phoneNum;
        addObservable(request(ParameterUtil.getRegisterVerifyCodeStr(phoneNum))
                .compose(RxSchedulersHelper.io_main())
                .subscribe(code -> {
                    // The reply string also carries the status. false means the number is already
                    // registered, 5 means too many requests today, and anything else is taken as
                    // the code.
                    if (code.equals("false")) {
                        mView.showToast("您的手机号码已注册，请登录!");
                    } else if (code.equals("5")) {
                        mView.showToast("对不起，您获取验证码次数过多，请明日再来");
                    } else {
                        mRealCode = code;
                    }
                }, throwable -> mView.showToast("获取短信验证码失败")));
    }

    /**
     * Returns an empty string only for a six-character entry equal to the stored code. For
     * example, 12345 gets the length tip, and 123456 checked against a null code gets the mismatch
     * tip.
     */
    private String getWarringTip(String codeNum) {
        if (TextUtils.isEmpty(codeNum)) {
            return "短信验证码不能为空";
        }
        if (codeNum.length() != 6) {
            return "请输入6位的短信验证码";
        }
        if (codeNum.equals(mRealCode)) {
            return "";
        }
        return "您输入的短信验证码有误";
    }


    public void next(String codeNum) {
        String tip = getWarringTip(codeNum);
        if (TextUtils.isEmpty(tip)) {
            mView.goSetPasswordActivity(mPhoneNum);
        } else {
            mView.showToast(tip);
        }
    }

    /**
     * Returns true only when msg is success and the result's province and operator both contain
     * the expected text. Bad JSON or a missing key gives false.
     */
    public static boolean checkZheJiangProvince(String s) {
        try {
            JSONObject jsonObject = new JSONObject(s);
            if ("success".equals(jsonObject.getString("msg"))) {
                JSONObject jsonObject1 = jsonObject.getJSONObject("result");
                if (jsonObject1.getString("province").contains("浙江") && jsonObject1.getString("operator").contains("移动")) {
                    return true;
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }
}
