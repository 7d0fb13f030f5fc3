// Stand-in for Realm Java's io.realm.DynamicRealm: what a migration is handed; only its schema is used.
package io.realm;

public class DynamicRealm {

    private final RealmSchema schema = new RealmSchema();

    DynamicRealm() {
    }

    public RealmSchema getSchema() {
        return schema;
    }
}
