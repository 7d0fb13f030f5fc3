package com.elterel.hy.wsl.txedu.utils;

import android.content.Context;

import rx.Subscriber;

/**
 * Subscriber for requests started from a screen or service: errors are logged through
 * DefaultErrorFactory, and stopLoading runs once the stream ends, whether it completed or failed.
 * Subclasses override onNext (and onError for their own message), calling super.
 */
public class DefaultSubscriber<T> extends Subscriber<T> {
    protected Context mContext;

    public DefaultSubscriber(Context context) {
        mContext = context;
    }

    @Override
    public void onCompleted() {
        stopLoading();
    }

    @Override
    public void onError(Throwable e) {
        // Without a context the error is not reported, but loading still stops.
        if (mContext != null) {
            DefaultErrorFactory.create(mContext, e);
        }
        // RxJava ends a stream with either onCompleted or onError, never both, so stopLoading runs
        // once.
        stopLoading();
    }

    @Override
    public void onNext(T t) {
    }

    /**
     * Hook for hiding a loading indicator; called after onCompleted or onError.
     */
    public void stopLoading() {
    }
}
