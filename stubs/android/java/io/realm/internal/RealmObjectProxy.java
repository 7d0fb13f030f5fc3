// Stand-in for Realm Java's io.realm.internal.RealmObjectProxy: the interface that generated
// managed proxies implement. The in-memory stand-in makes no proxies, so no bean implements it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
