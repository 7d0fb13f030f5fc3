package com.elterel.hy.wsl.txedu.utils.rxjava;

import android.content.Context;

import com.elterel.hy.wsl.txedu.R;
import com.elterel.hy.wsl.txedu.application.BellSchApplication;
import com.socks.library.KLog;

import java.io.IOException;
import java.io.InterruptedIOException;

import retrofit2.adapter.rxjava.HttpException;
import rx.Subscriber;

/**
 * Subscriber that hands each value to _onNext and turns any error into a message for the user:
 * an RxException's own text, or a network/loading error text from the resources.
 */
public abstract class RxSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        // Logged before mapping, so the original cause stays in the log while the user sees only
        // text.
        KLog.e(e);
        Context context = BellSchApplication.getInstance();
        String msg;
        if (e instanceof RxException) {
            msg = e.getMessage();
        } else if (e instanceof InterruptedIOException) {
            msg = context.getString(R.string.exception_socket_timeout);
        } else if (e instanceof IOException || e instanceof HttpException) {
            msg = context.getString(R.string.exception_network_connection);
        } else {
            msg = context.getString(R.string.loading_error);
        }
        _onError(msg);
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    public abstract void _onNext(T t);

    public abstract void _onError(String msg);
}
