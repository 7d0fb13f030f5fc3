// Stand-in for Realm Java's io.realm.RealmSchema: records the classes a migration creates or edits.
// The in-memory store takes its shape from the bean classes, so nothing is applied to it.
package io.realm;

import java.util.HashMap;
import java.util.Map;

public class RealmSchema {

    private final Map<String, RealmObjectSchema> classes = new HashMap<>();

    RealmSchema() {
    }

    public RealmObjectSchema create(String className) {
        RealmObjectSchema s = new RealmObjectSchema(className);
        classes.put(className, s);
        return s;
    }

    public RealmObjectSchema get(String className) {
        // An unknown name gets a new entry here, where Realm returns null.
        return classes.computeIfAbsent(className, RealmObjectSchema::new);
    }
}
