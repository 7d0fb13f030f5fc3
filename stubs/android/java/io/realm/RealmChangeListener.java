// Stand-in for Realm Java's io.realm.RealmChangeListener: called after a commit that changed the results.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T element);
}
