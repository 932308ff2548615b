// Stand-in for Realm's RealmConfiguration: schema version, migration and the delete-on-migration flag.
package io.realm;

public class RealmConfiguration {

    final long schemaVersion;
    final RealmMigration migration;
    final boolean deleteIfMigrationNeeded;

    RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        migration = builder.migration;
        deleteIfMigrationNeeded = builder.deleteIfMigrationNeeded;
    }

    /**
     * No Realm.init check here; Realm's Builder constructor throws IllegalStateException when init
     * has not run.
     */
    public static class Builder {

        private long schemaVersion;
        private RealmMigration migration;
        private boolean deleteIfMigrationNeeded;

        public Builder schemaVersion(long version) {
            if (version < 0) throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher");
            schemaVersion = version;
            return this;
        }

        public Builder migration(RealmMigration migration) {
            this.migration = migration;
            return this;
        }

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
