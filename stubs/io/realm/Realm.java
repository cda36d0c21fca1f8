// Stand-in for Realm Java's io.realm.Realm (Realm's native core cannot load on this JVM): an
// instance reads and writes the in-memory RealmStore of its configuration, with write transactions
// that roll back on failure. See README "Stand-ins".
package io.realm;

import android.content.Context;

import java.io.Closeable;
import java.util.Collection;
import java.util.IdentityHashMap;

public class Realm implements Closeable {
    /**
     * Only keeps the context, and nothing here reads it back; unlike Realm Java, a configuration
     * can be built and an instance opened without init having run first.
     */
    private static Context applicationContext;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private boolean closed;

    private Realm(RealmConfiguration configuration, RealmStore store) {
        this.configuration = configuration;
        this.store = store;
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * A new instance comes back on every call, unlike Realm Java, which gives the same thread a
     * cached, reference-counted instance; so here closing one instance never closes another.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration, RealmStore.of(configuration));
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return RealmQuery.createQuery(store, clazz);
    }

    public void insert(RealmModel object) {
        write(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            write(object, false);
        }
    }

    public void insertOrUpdate(RealmModel object) {
        write(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) {
            write(object, true);
        }
    }

    private void write(RealmModel object, boolean update) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        store.checkInTransaction();
        store.copyIn(object, update, new IdentityHashMap<>());
    }

    /**
     * Gives an unmanaged deep copy that stays readable after this Realm is closed.
     */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkOpen();
        if (!RealmObject.isManaged(realmObject) || !RealmObject.isValid(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        return store.copyOut(realmObject, new IdentityHashMap<>());
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
    }

    public void beginTransaction() {
        checkOpen();
        store.begin();
    }

    public void commitTransaction() {
        checkOpen();
        store.commit();
    }

    public void cancelTransaction() {
        checkOpen();
        store.cancel();
    }

    public boolean isInTransaction() {
        return store.isInTransaction();
    }

    public void refresh() {
        checkOpen();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (store.isInTransaction()) {
            store.cancel();
        }
        closed = true;
    }

    private void checkOpen() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    public interface Transaction {
        void execute(Realm realm);
    }
}
