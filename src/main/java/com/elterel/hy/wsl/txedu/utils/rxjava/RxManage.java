package com.elterel.hy.wsl.txedu.utils.rxjava;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

/**
 * Per-owner helper (activity, fragment, presenter, view holder) over the process-wide RxBus:
 * post reaches the on handlers of every RxManage, and clear drops this owner's handlers and
 * subscriptions.
 */
public class RxManage {
    /**
     * Main-thread handler for events posted from background threads.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public RxBus mRxBus = RxBus.getInstance();
    private final List<Map.Entry<String, Observable<Object>>> mObservables = new ArrayList<>();
    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * Handles every later post of eventName on the main thread (directly when posted from it).
     */
    public void on(String eventName, Action1<Object> action1) {
        Observable<Object> observable = mRxBus.register(eventName);
        // on and clear share this list under its lock.
        synchronized (mObservables) {
            mObservables.add(new java.util.AbstractMap.SimpleEntry<>(eventName, observable));
        }
        mCompositeSubscription.add(observable.subscribe(data -> {
            // An event posted on the main thread runs its handler at once, inside post; others are
            // queued on the main looper in posting order.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                action1.call(data);
            } else {
                MAIN.post(() -> action1.call(data));
            }
        }));
    }

    public void add(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    public void post(String tag, Object content) {
        mRxBus.post(tag, content);
    }

    /**
     * Unsubscribes everything added here and unregisters this owner's handlers; the RxManage can
     * be used again afterwards.
     */
    public void clear() {
        // clear rather than unsubscribe keeps the composite usable, so on and add work again after
        // clear.
        mCompositeSubscription.clear();
        synchronized (mObservables) {
            for (Map.Entry<String, Observable<Object>> entry : mObservables) {
                mRxBus.unregister(entry.getKey(), entry.getValue());
            }
            mObservables.clear();
        }
    }
}
