package com.elterel.hy.wsl.txedu.utils.rxjava;

import com.socks.library.KLog;

import rx.Observable;

/**
 * Logs what passes through a stream, e.g. a raw server reply, without changing it.
 */
public class RxLogUtil {

    public static <T> Observable.Transformer<T, T> log() {
        // Logs each value's toString and each error at error level; both pass on unchanged.
        return observable -> observable
                .doOnNext(t -> KLog.e("onNext: " + t))
                .doOnError(e -> KLog.e("onError: " + e));
    }
}
