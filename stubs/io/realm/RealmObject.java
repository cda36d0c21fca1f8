// Stand-in for Realm Java's io.realm.RealmObject (Realm's native core cannot load on this JVM).
// A model object is managed while it is held by an in-memory RealmStore. See README "Stand-ins".
package io.realm;

public abstract class RealmObject implements RealmModel {
    // The in-memory database that holds this object, null while unmanaged.
    RealmStore realmStore;
    boolean realmDeleted;

    public final void deleteFromRealm() {
        deleteFromRealm(this);
    }

    public final boolean isManaged() {
        return isManaged(this);
    }

    public final boolean isValid() {
        return isValid(this);
    }

    public static <E extends RealmModel> void deleteFromRealm(E object) {
        RealmStore store = RealmStore.storeOf(object);
        if (store == null) {
            throw new IllegalArgumentException("Object not managed by Realm, so it cannot be removed.");
        }
        store.checkInTransaction();
        store.delete(object);
    }

    public static <E extends RealmModel> boolean isManaged(E object) {
        return RealmStore.storeOf(object) != null;
    }

    public static <E extends RealmModel> boolean isValid(E object) {
        return !(object instanceof RealmObject) || !((RealmObject) object).realmDeleted;
    }
}
