package com.elterel.hy.wsl.txedu.utils.rxjava;

/**
 * An error whose message is meant for the user (e.g. "wrong password"); RxSubscriber hands the
 * message on to _onError unchanged, while other errors get a generic network/loading text.
 */
public class RxException extends RuntimeException {

    public RxException(String message) {
        // The message reaches the user as is, so it must be text meant for display.
        super(message);
    }
}
