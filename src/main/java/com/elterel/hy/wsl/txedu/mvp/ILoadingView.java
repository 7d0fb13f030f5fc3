package com.elterel.hy.wsl.txedu.mvp;

/**
 * A view that shows progress while a request runs.
 */
public interface ILoadingView {

    /**
     * Pair each call with hideLoading once the request ends or fails.
     */
    void showLoading();

    void hideLoading();
}
