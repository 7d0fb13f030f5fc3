package com.elterel.hy.wsl.txedu.mvp;

/**
 * What every presenter may ask of its view.
 */
public interface IBaseView {

    /**
     * Shows msg as a toast. BaseMVPActivity passes it on to BaseActivity.
     */
    void showToast(String msg);

    /**
     * Closes the screen.
     */
    void finishThis();

    /**
     * Closes the loading dialog if one is showing.
     */
    void hideLoadingDialog();
}
