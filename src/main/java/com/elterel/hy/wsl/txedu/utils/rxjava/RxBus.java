package com.elterel.hy.wsl.txedu.utils.rxjava;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Process-wide event bus: every register(tag) gets its own stream, and post(tag, content) emits
 * the content on all streams currently registered under that tag, whoever registered them.
 */
public class RxBus {
    private static final RxBus INSTANCE = new RxBus();

    /**
     * Copy-on-write lists let post iterate while other threads register or unregister.
     */
    private final Map<Object, List<Subject<Object, Object>>> subjects = new ConcurrentHashMap<>();

    private RxBus() {
    }

    public static RxBus getInstance() {
        return INSTANCE;
    }

    public Observable<Object> register(Object tag) {
        // Serialized so posts from several threads reach a subscriber one at a time.
        Subject<Object, Object> subject = new SerializedSubject<>(PublishSubject.create());
        subjects.computeIfAbsent(tag, k -> new CopyOnWriteArrayList<>()).add(subject);
        // Each call makes a new stream; registering a tag twice gives two streams, each receiving
        // every post.
        return subject;
    }

    /**
     * Removes the stream that register returned for this tag; later posts no longer reach it.
     */
    public void unregister(Object tag, Observable<?> observable) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        if (list == null) {
            return;
        }
        // Removal is by the identity of the returned stream; a stream not from register(tag) is
        // left in place.
        list.remove(observable);
        if (observable instanceof Subject) {
            ((Subject<?, ?>) observable).onCompleted();
        }
        if (list.isEmpty()) {
            subjects.remove(tag);
        }
    }

    public void post(Object tag, Object content) {
        List<Subject<Object, Object>> list = subjects.get(tag);
        // A post with no registered stream is dropped, not kept for later subscribers.
        if (list == null) {
            return;
        }
        for (Subject<Object, Object> subject : list) {
            subject.onNext(content);
        }
    }
}
