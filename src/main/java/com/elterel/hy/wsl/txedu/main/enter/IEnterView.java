package com.elterel.hy.wsl.txedu.main.enter;

import com.elterel.hy.wsl.txedu.mvp.IBaseView;

/**
 * The entry screen: it only leaves, to the login or to the child/class choice.
 */
public interface IEnterView extends IBaseView {

    /**
     * Open the login screen.
     */
    void goLoginActivity();

    /**
     * Open the child/class choice after an earlier login.
     */
    void goChooseChildActivity();
}
