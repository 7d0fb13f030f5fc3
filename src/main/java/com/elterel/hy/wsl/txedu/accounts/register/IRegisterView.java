/*
 * Registration screen callbacks: open password setup for a phone number, or show a province
 * notice.
 */
package com.elterel.hy.wsl.txedu.accounts.register;

import com.elterel.hy.wsl.txedu.mvp.IBaseView;

public interface IRegisterView extends IBaseView {

    void goSetPasswordActivity(String phoneNum);

    void showNotZheJiangProvince();

}
