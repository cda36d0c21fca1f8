// Stand-in for Realm Java's io.realm.RealmMigration (Realm's native core cannot load on this JVM).
// See README "Stand-ins".
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
