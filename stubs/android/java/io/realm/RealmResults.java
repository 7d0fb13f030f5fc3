// Stand-in for Realm Java's io.realm.RealmResults: a live view of a query. It evaluates the query
// again whenever the store has been written since it last looked, and after each commit that
// changes its rows it calls its change listeners (on the Looper they were added on, if any).
package io.realm;

import android.os.Handler;
import android.os.Looper;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {

    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sort;
    private List<E> rows;
    private long seenVersion = -1;
    private long stamp;
    /** Each entry: {listener, Handler of the adding thread's Looper or null}. */
    private final List<Object[]> listeners = new CopyOnWriteArrayList<>();

    RealmResults(RealmQuery<E> query, String sortField, Sort sort) {
        this.query = query;
        this.sortField = sortField;
        this.sort = sort;
    }

    private synchronized List<E> rows() {
        long v = Realm.version;
        if (v != seenVersion) {
            rows = query.evaluate(sortField, sort);
            seenVersion = v;
        }
        return rows;
    }

    @Override
    public E get(int location) {
        return rows().get(location);
    }

    @Override
    public int size() {
        return rows().size();
    }

    public E first() {
        List<E> r = rows();
        if (r.isEmpty()) throw new IndexOutOfBoundsException("No results were found.");
        return r.get(0);
    }

    /** Deletes every row of these results from the store; needs a write transaction. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        List<E> r = new ArrayList<>(rows());
        Realm.remove(r);
        return !r.isEmpty();
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) throw new IllegalArgumentException("Listener should not be null");
        synchronized (this) {
            if (listeners.isEmpty()) {
                stamp = Realm.stamp(rows());
                Realm.WATCHED.add(this);
            }
        }
        Looper looper = Looper.myLooper();
        // Off a Looper thread, listeners run on the committing thread; Realm throws instead.
        listeners.add(new Object[]{listener, looper == null ? null : new Handler(looper)});
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        listeners.removeIf(p -> p[0] == listener);
        if (listeners.isEmpty()) Realm.WATCHED.remove(this);
    }

    @SuppressWarnings("unchecked")
    void notifyIfChanged() {
        synchronized (this) {
            long s = Realm.stamp(rows());
            if (s == stamp) return;
            stamp = s;
        }
        for (Object[] entry : listeners) {
            RealmChangeListener<RealmResults<E>> listener = (RealmChangeListener<RealmResults<E>>) entry[0];
            Handler handler = (Handler) entry[1];
            Runnable call = () -> {
                if (listeners.contains(entry)) listener.onChange(this);
            };
            if (handler == null || handler.getLooper() == Looper.myLooper()) call.run();
            else handler.post(call);
        }
    }

    /** Emits these results now and again after every commit that changes them, until unsubscribed. */
    public Observable<RealmResults<E>> asObservable() {
        return Observable.unsafeCreate(subscriber -> {
            RealmChangeListener<RealmResults<E>> listener = results -> {
                if (!subscriber.isUnsubscribed()) subscriber.onNext(results);
            };
            addChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> removeChangeListener(listener)));
            if (!subscriber.isUnsubscribed()) subscriber.onNext(this);
        });
    }
}
