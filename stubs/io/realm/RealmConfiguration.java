// Stand-in for Realm Java's io.realm.RealmConfiguration (Realm's native core cannot load on this
// JVM). Each configuration object names one in-memory database (see RealmStore); the modules and the
// migration are kept as given. See README "Stand-ins".
package io.realm;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * No equals or hashCode is defined, so two configurations built with the same settings are two
 * separate databases here, while Realm Java treats equal configurations as one Realm file.
 */
public class RealmConfiguration {
    private final long schemaVersion;
    private final List<Object> modules;
    private final RealmMigration migration;

    private RealmConfiguration(Builder builder) {
        schemaVersion = builder.schemaVersion;
        modules = Collections.unmodifiableList(new ArrayList<>(builder.modules));
        migration = builder.migration;
    }

    public long getSchemaVersion() {
        return schemaVersion;
    }

    public RealmMigration getMigration() {
        return migration;
    }

    public static class Builder {
        private long schemaVersion;
        private final List<Object> modules = new ArrayList<>();
        private RealmMigration migration;

        public Builder schemaVersion(long schemaVersion) {
            if (schemaVersion < 0) {
                throw new IllegalArgumentException("Realm schema version numbers must be 0 (zero) or higher. Yours was: " + schemaVersion);
            }
            this.schemaVersion = schemaVersion;
            return this;
        }

        public Builder modules(Object baseModule, Object... additionalModules) {
            modules.clear();
            modules.add(baseModule);
            modules.addAll(Arrays.asList(additionalModules));
            return this;
        }

        public Builder migration(RealmMigration migration) {
            if (migration == null) {
                throw new IllegalArgumentException("A non-null migration must be provided");
            }
            this.migration = migration;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
