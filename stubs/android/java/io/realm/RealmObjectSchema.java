// Stand-in for Realm Java's io.realm.RealmObjectSchema: records one class's fields and primary key
// for a migration (see RealmSchema).
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {

    private final String className;
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();
    private String primaryKey;

    RealmObjectSchema(String className) {
        this.className = className;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType) {
        // A repeated name overwrites the entry, where Realm throws.
        fields.put(fieldName, fieldType);
        return this;
    }

    public RealmObjectSchema addPrimaryKey(String fieldName) {
        primaryKey = fieldName;
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        primaryKey = null;
        return this;
    }
}
