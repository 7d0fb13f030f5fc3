// Stand-in for Realm Java's io.realm.Realm (not on Maven Central; its native library is Android-only):
// one process-wide in-memory object store shared by every instance, with write transactions
// (one writer at a time, rolled back on cancel) and live results refreshed after each commit.
package io.realm;

import android.content.Context;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Every instance works on the same static tables, so a write through one is seen through all;
 * unlike Realm, an instance is not confined to the thread that opened it, so any thread may read
 * or query through any instance without the IllegalStateException Realm throws.
 */
public class Realm {

    public interface Transaction {
        void execute(Realm realm);
    }

    /** Held by the thread that is in a write transaction; readers take it briefly to see committed data. */
    static final ReentrantLock LOCK = new ReentrantLock();
    /** Bumped by every write, so results know when to evaluate their query again. */
    static volatile long version;
    static final List<RealmResults<?>> WATCHED = new CopyOnWriteArrayList<>();
    private static final Map<Class<?>, List<RealmObject>> TABLES = new LinkedHashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static Map<Class<?>, List<RealmObject>> savedTables;
    private static Map<RealmObject, Object[]> savedValues;

    private Realm() {
    }

    /**
     * The context is ignored here; Realm uses it to find its file directory and load its native
     * library, and it refuses a null context.
     */
    public static synchronized void init(Context context) {
        if (defaultConfiguration == null) defaultConfiguration = new RealmConfiguration.Builder().build();
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        defaultConfiguration = configuration;
    }

    /**
     * Gives a fresh instance on every call, even before init; Realm throws IllegalStateException
     * when no default configuration has been set, and otherwise hands back one reference-counted
     * instance per thread.
     */
    public static Realm getDefaultInstance() {
        return new Realm();
    }

    /**
     * An empty body here: in Realm, closing the last instance on a thread releases it, and any
     * later use of a closed instance throws IllegalStateException.
     */
    public void close() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    // ---- transactions

    public void beginTransaction() {
        if (LOCK.isHeldByCurrentThread()) throw new IllegalStateException("The Realm is already in a write transaction");
        LOCK.lock();
        savedTables = new HashMap<>();
        savedValues = new IdentityHashMap<>();
        for (Map.Entry<Class<?>, List<RealmObject>> e : TABLES.entrySet()) {
            savedTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (RealmObject o : e.getValue()) {
                List<Field> fs = fields(o.getClass());
                Object[] values = new Object[fs.size()];
                for (int i = 0; i < values.length; i++) {
                    Object v = read(fs.get(i), o);
                    values[i] = v instanceof RealmList ? new Object[]{v, new ArrayList<>((List<?>) v)} : v;
                }
                savedValues.put(o, values);
            }
        }
    }

    public void commitTransaction() {
        endTransaction();
    }

    @SuppressWarnings("unchecked")
    public void cancelTransaction() {
        checkInTransaction();
        for (List<RealmObject> t : TABLES.values()) for (RealmObject o : t) o.realm$managed = false;
        TABLES.clear();
        TABLES.putAll(savedTables);
        for (Map.Entry<RealmObject, Object[]> e : savedValues.entrySet()) {
            RealmObject o = e.getKey();
            List<Field> fs = fields(o.getClass());
            for (int i = 0; i < fs.size(); i++) {
                Object v = e.getValue()[i];
                if (v instanceof Object[]) {
                    List<Object> list = (List<Object>) ((Object[]) v)[0];
                    list.clear();
                    list.addAll((List<Object>) ((Object[]) v)[1]);
                    v = list;
                }
                write(fs.get(i), o, v);
            }
            o.realm$managed = true;
        }
        endTransaction();
    }

    private static void endTransaction() {
        checkInTransaction();
        savedTables = null;
        savedValues = null;
        version++;
        LOCK.unlock();
        for (RealmResults<?> r : WATCHED) r.notifyIfChanged();
    }

    public boolean isInTransaction() {
        return LOCK.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    /** Runs at once on the calling thread; a failure cancels the transaction and is logged, as it has no caller to reach. */
    public void executeTransactionAsync(Transaction transaction) {
        try {
            executeTransaction(transaction);
        } catch (RuntimeException e) {
            Log.e("Realm", "Async transaction failed", e);
        }
    }

    static void checkInTransaction() {
        if (!LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    // ---- writes

    public <E extends RealmObject> E copyToRealm(E object) {
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        return copy(object, new IdentityHashMap<>());
    }

    public <E extends RealmObject> List<E> copyToRealm(Iterable<E> objects) {
        List<E> out = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E o : objects) {
            if (o == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
            out.add(copy(o, done));
        }
        return out;
    }

    // An update matches rows by their @PrimaryKey. No bean marks one, so, as in Realm, an update
    // is refused.
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        throw noPrimaryKey(object.getClass());
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        for (E o : objects) {
            throw noPrimaryKey(o.getClass());
        }
        return new ArrayList<>();
    }

    private static IllegalArgumentException noPrimaryKey(Class<?> clazz) {
        return new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + clazz);
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        remove(new ArrayList<>(table(clazz)));
    }

    public void deleteAll() {
        checkInTransaction();
        for (List<RealmObject> t : TABLES.values()) for (RealmObject o : t) o.realm$managed = false;
        TABLES.clear();
        version++;
    }

    // ---- store internals shared with RealmQuery / RealmResults / RealmList

    static List<RealmObject> table(Class<?> clazz) {
        return TABLES.computeIfAbsent(clazz, k -> new ArrayList<>());
    }

    /** Stores a copy of an unmanaged object (and of the objects it links to); managed ones are returned as they are. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E source, Map<Object, Object> done) {
        checkInTransaction();
        if (((RealmObject) source).realm$managed) return source;
        Object made = done.get(source);
        if (made != null) return (E) made;
        try {
            Constructor<?> c = source.getClass().getDeclaredConstructor();
            c.setAccessible(true);
            RealmObject copy = (RealmObject) c.newInstance();
            done.put(source, copy);
            for (Field f : fields(source.getClass())) write(f, copy, copyValue(read(f, source), done));
            copy.realm$managed = true;
            table(copy.getClass()).add(copy);
            version++;
            return (E) copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot copy " + source.getClass().getName() + " into Realm", e);
        }
    }

    private static Object copyValue(Object v, Map<Object, Object> done) {
        if (v instanceof RealmObject) return copy(v, done);
        if (v instanceof Date) return new Date(((Date) v).getTime());
        if (!(v instanceof RealmList)) return v;
        RealmList<Object> list = new RealmList<>();
        for (Object e : (List<?>) v) list.add(copyValue(e, done));
        list.managed = true;
        return list;
    }

    /** Deletes objects from their tables and drops every link to them, as the store does for a deleted row. */
    static void remove(Collection<? extends RealmObject> gone) {
        checkInTransaction();
        Set<Object> set = Collections.newSetFromMap(new IdentityHashMap<>());
        for (RealmObject o : gone) {
            if (o.realm$managed) set.add(o);
            o.realm$managed = false;
        }
        if (set.isEmpty()) return;
        for (List<RealmObject> t : TABLES.values()) {
            t.removeIf(set::contains);
            for (RealmObject p : t) {
                for (Field f : fields(p.getClass())) {
                    Object v = read(f, p);
                    if (v instanceof RealmList) ((List<?>) v).removeIf(set::contains);
                    else if (v != null && set.contains(v)) write(f, p, null);
                }
            }
        }
        version++;
    }

    /** The persisted fields of a bean: every non-static, non-transient field below RealmObject. */
    static synchronized List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, k -> {
            List<Field> out = new ArrayList<>();
            for (Class<?> c = k; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (Modifier.isStatic(f.getModifiers()) || Modifier.isTransient(f.getModifiers()) || f.isSynthetic()) continue;
                    f.setAccessible(true);
                    out.add(f);
                }
            }
            return out;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) if (f.getName().equals(name)) return f;
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object read(Field f, Object o) {
        try {
            return f.get(o);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void write(Field f, Object o, Object v) {
        try {
            f.set(o, v);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }

    /** A fingerprint of the rows and their values, so listeners fire only when a commit changed them. */
    static long stamp(List<? extends RealmObject> rows) {
        long h = 1;
        for (RealmObject o : rows) {
            h = 31 * h + System.identityHashCode(o);
            for (Field f : fields(o.getClass())) {
                Object v = read(f, o);
                if (v instanceof List) {
                    for (Object e : (List<?>) v) h = 31 * h + System.identityHashCode(e);
                    h = 31 * h + ((List<?>) v).size();
                } else {
                    h = 31 * h + (v instanceof RealmObject ? System.identityHashCode(v) : Objects.hashCode(v));
                }
            }
        }
        return h;
    }
}
