// Stand-in for Realm Java's io.realm.RealmList (Realm's native core cannot load on this JVM). An
// unmanaged list is a plain list; a managed one (a field of a managed object) copies what it is
// given into its RealmStore and may only change inside a write transaction. See README "Stand-ins".
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> implements OrderedRealmCollection<E> {
    // The in-memory database of the object that holds this list, null while unmanaged.
    RealmStore store;
    final List<E> items = new ArrayList<>();

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        items.addAll(Arrays.asList(objects));
    }

    @Override
    public E get(int location) {
        return items.get(location);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public E set(int location, E element) {
        return items.set(location, adopt(element));
    }

    @Override
    public void add(int location, E element) {
        items.add(location, adopt(element));
        modCount++;
    }

    @Override
    public E remove(int location) {
        if (store != null) {
            store.checkInTransaction();
        }
        modCount++;
        return items.remove(location);
    }

    private E adopt(E element) {
        if (store == null) {
            return element;
        }
        store.checkInTransaction();
        return store.copyIn(element, true, new IdentityHashMap<>());
    }

    @Override
    public RealmQuery<E> where() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        List<E> snapshot = new ArrayList<>(items);
        return new RealmQuery<>(store, () -> snapshot);
    }

    /** Deletes the listed objects themselves from the Realm, not only their links. */
    @Override
    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new IllegalStateException("This method is only available in managed mode.");
        }
        store.checkInTransaction();
        if (items.isEmpty()) {
            return false;
        }
        for (E element : new ArrayList<>(items)) {
            store.delete(element);
        }
        items.clear();
        modCount++;
        return true;
    }

    @Override
    public boolean isValid() {
        return true;
    }

    @Override
    public boolean isManaged() {
        return store != null;
    }

    boolean containsSame(Object element) {
        for (E item : items) {
            if (item == element) {
                return true;
            }
        }
        return false;
    }

    List<E> snapshot() {
        return new ArrayList<>(items);
    }

    void restore(List<E> saved) {
        items.clear();
        items.addAll(saved);
        modCount++;
    }
}
