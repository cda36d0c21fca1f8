// Stand-in for Realm Java's io.realm.RealmCollection (Realm's native core cannot load on this JVM).
package io.realm;

import java.util.Collection;

public interface RealmCollection<E> extends Collection<E> {
    RealmQuery<E> where();

    boolean deleteAllFromRealm();

    boolean isValid();

    boolean isManaged();
}
