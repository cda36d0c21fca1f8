// Stand-in for Realm Java's io.realm.rx.CollectionChange (Realm's native core cannot load on this
// JVM): one emission of RealmResults.asChangesetObservable, holding the collection as it is now.
package io.realm.rx;

import io.realm.OrderedRealmCollection;

public class CollectionChange<E extends OrderedRealmCollection> {
    private final E collection;

    public CollectionChange(E collection) {
        this.collection = collection;
    }

    public E getCollection() {
        return collection;
    }
}
