package com.elterel.hy.wsl.txedu.utils.rxjava;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Thread switching shared by the requests.
 */
public class RxSchedulersHelper {

    /**
     * Work (the request and the steps before this point) runs on the io scheduler, results are
     * delivered on the main thread.
     */
    public static <T> Observable.Transformer<T, T> io_main() {
        // subscribeOn reaches the whole upstream chain wherever it sits, unless an earlier
        // subscribeOn already chose a scheduler.
        return observable -> observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }
}
