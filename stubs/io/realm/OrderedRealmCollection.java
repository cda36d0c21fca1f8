// Stand-in for Realm Java's io.realm.OrderedRealmCollection (Realm's native core cannot load on
// this JVM).
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E>, RealmCollection<E> {
}
