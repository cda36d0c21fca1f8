// Stand-in for Realm Java's io.realm.DynamicRealm (Realm's native core cannot load on this JVM):
// the untyped view that migrations get. Its schema and rows (RealmSchema) are kept in memory, one
// set per RealmConfiguration object. The typed Realm of the same configuration starts at the
// configured version, as a new Realm file does, so no migration runs there. See README "Stand-ins".
package io.realm;

import java.io.Closeable;
import java.util.Map;
import java.util.WeakHashMap;

public class DynamicRealm implements Closeable {
    private static final Map<RealmConfiguration, RealmSchema> SCHEMAS = new WeakHashMap<>();

    private final RealmConfiguration configuration;
    private final RealmSchema schema;

    private DynamicRealm(RealmConfiguration configuration, RealmSchema schema) {
        this.configuration = configuration;
        this.schema = schema;
    }

    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        synchronized (SCHEMAS) {
            return new DynamicRealm(configuration, SCHEMAS.computeIfAbsent(configuration, key -> new RealmSchema()));
        }
    }

    public RealmSchema getSchema() {
        return schema;
    }

    public long getVersion() {
        return configuration.getSchemaVersion();
    }

    /** Adds a row to a class whose primary key is given. */
    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema objectSchema = schema.get(className);
        if (objectSchema == null) {
            throw new IllegalArgumentException("Class '" + className + "' does not exist.");
        }
        return objectSchema.createRow(primaryKeyValue);
    }

    @Override
    public void close() {
    }
}
