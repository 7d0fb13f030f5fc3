// Stand-in for Realm Java's io.realm.RealmObject: the base class of stored beans. The bean's own
// fields hold its values; the Realm stand-in copies them into its store.
package io.realm;

public abstract class RealmObject {

    /** True while this instance is the stored copy (set by copyToRealm, cleared by a delete). */
    transient boolean realm$managed;
}
