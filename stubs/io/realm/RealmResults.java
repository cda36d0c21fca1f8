// Stand-in for Realm Java's io.realm.RealmResults (Realm's native core cannot load on this JVM):
// live results that answer their query from the RealmStore again on each read; an iterator walks
// the results as they were when it started. See README "Stand-ins".
package io.realm;

import io.reactivex.Observable;
import io.realm.rx.CollectionChange;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.Supplier;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    final RealmStore store;
    private final Supplier<List<E>> query;

    RealmResults(RealmStore store, Supplier<List<E>> query) {
        this.store = store;
        this.query = query;
    }

    @Override
    public E get(int location) {
        return query.get().get(location);
    }

    @Override
    public int size() {
        return query.get().size();
    }

    @Override
    public Iterator<E> iterator() {
        return Collections.unmodifiableList(query.get()).iterator();
    }

    @Override
    public RealmQuery<E> where() {
        return new RealmQuery<>(store, query);
    }

    @Override
    public boolean deleteAllFromRealm() {
        store.checkInTransaction();
        List<E> all = query.get();
        for (E element : all) {
            store.delete(element);
        }
        return !all.isEmpty();
    }

    /** Sets one field of every object in the results. */
    public void setValue(String fieldName, Object value) {
        store.checkInTransaction();
        for (E element : query.get()) {
            RealmStore.set(RealmStore.field(element.getClass(), fieldName), element, value);
        }
    }

    /**
     * Emits these results as committed now and after every committed write transaction, until
     * disposed: each emission holds the results of its version (not those of a transaction that
     * another thread has open), so one version is emitted once.
     */
    public Observable<CollectionChange<RealmResults<E>>> asChangesetObservable() {
        return Observable.create(emitter -> {
            long[] seen = {-1};
            Runnable listener = () -> {
                synchronized (seen) {
                    long[] version = new long[1];
                    List<E> now = store.readCommitted(() -> {
                        version[0] = store.version;
                        return new ArrayList<>(query.get());
                    });
                    if (!emitter.isDisposed() && version[0] != seen[0]) {
                        seen[0] = version[0];
                        emitter.onNext(new CollectionChange<>(new RealmResults<>(store, () -> now)));
                    }
                }
            };
            store.listeners.add(listener);
            emitter.setCancellable(() -> store.listeners.remove(listener));
            listener.run();
        });
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return true;
    }
}
