// Stand-in for Realm Java's io.realm.RealmConfiguration: the settings the app's Application passes
// to Realm.setDefaultConfiguration. The in-memory store starts empty each process, so there is
// never an older schema to migrate and these values are only recorded.
package io.realm;

public class RealmConfiguration {

    private final String name;
    private final long schemaVersion;
    private final RealmMigration migration;

    private RealmConfiguration(Builder b) {
        name = b.name;
        schemaVersion = b.schemaVersion;
        migration = b.migration;
    }

    public static class Builder {
        private String name = "default.realm";
        private long schemaVersion;
        private RealmMigration migration;

        public Builder name(String filename) {
            // Null or empty names are taken here; Realm's builder rejects them with
            // IllegalArgumentException.
            name = filename;
            return this;
        }

        public Builder schemaVersion(long version) {
            schemaVersion = version;
            return this;
        }

        public Builder migration(RealmMigration m) {
            migration = m;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
