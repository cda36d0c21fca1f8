// Stand-in for Realm Java's io.realm.RealmModel (Realm's native core cannot load on this JVM):
// the marker of a model class. See README "Stand-ins".
package io.realm;

public interface RealmModel {
}
