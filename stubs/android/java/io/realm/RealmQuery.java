// Stand-in for Realm Java's io.realm.RealmQuery: predicates over a bean class's fields, read by
// field name through reflection, evaluated against the in-memory store of the Realm stand-in.
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

public class RealmQuery<E extends RealmObject> {

    private final Class<E> clazz;
    private final List<Predicate<Object>> tests = new ArrayList<>();
    private boolean negateNext;

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    private RealmQuery<E> test(String fieldName, Predicate<Object> onValue) {
        Field f = Realm.field(clazz, fieldName);
        boolean negate = negateNext;
        negateNext = false;
        tests.add(o -> onValue.test(Realm.read(f, o)) != negate);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        return test(fieldName, v -> v instanceof Number && value instanceof Number
                ? Realm.compare(v, value) == 0 : Objects.equals(v, value));
    }

    public RealmQuery<E> contains(String fieldName, String value) {
        return test(fieldName, v -> v instanceof String && ((String) v).contains(value));
    }

    public RealmQuery<E> greaterThanOrEqualTo(String fieldName, Object value) {
        return test(fieldName, v -> v != null && Realm.compare(v, value) >= 0);
    }

    /** Negates the predicate that follows. */
    public RealmQuery<E> not() {
        negateNext = true;
        return this;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this, null, null);
    }

    /** The store is in memory, so the "async" results are loaded at once. */
    public RealmResults<E> findAllAsync() {
        return findAll();
    }

    public RealmResults<E> findAllSorted(String fieldName, Sort sortOrder) {
        Realm.field(clazz, fieldName);
        return new RealmResults<>(this, fieldName, sortOrder);
    }

    public RealmResults<E> findAllSortedAsync(String fieldName, Sort sortOrder) {
        return findAllSorted(fieldName, sortOrder);
    }

    public E findFirst() {
        List<E> rows = evaluate(null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /**
     * Rows are read from the shared store under Realm.LOCK on whatever thread calls, with no
     * thread check, unlike Realm Java, which throws IllegalStateException when a query is used on
     * a thread other than its Realm's.
     */
    List<E> evaluate(String sortField, Sort sort) {
        Realm.LOCK.lock();
        try {
            List<E> out = new ArrayList<>();
            next:
            for (RealmObject o : Realm.table(clazz)) {
                for (Predicate<Object> t : tests) if (!t.test(o)) continue next;
                out.add(clazz.cast(o));
            }
            if (sortField != null) {
                Field f = Realm.field(clazz, sortField);
                Comparator<E> byField = (a, b) -> Realm.compare(Realm.read(f, a), Realm.read(f, b));
                out.sort(sort == Sort.DESCENDING ? byField.reversed() : byField);
            }
            return out;
        } finally {
            Realm.LOCK.unlock();
        }
    }
}
