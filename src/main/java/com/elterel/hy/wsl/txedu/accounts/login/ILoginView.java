/*
 * Callbacks a login screen implements so the presenter can report loading, success and failure.
 */
package com.elterel.hy.wsl.txedu.accounts.login;

import com.elterel.hy.wsl.txedu.mvp.IBaseView;
import com.elterel.hy.wsl.txedu.mvp.ILoadingView;

public interface ILoginView extends IBaseView, ILoadingView {

    void loginSuccess();

    void loginError(String errorTip);

}
