/*
 * Stores string pairs in a Realm table with one row per key. Synchronous reads open a Realm from
 * the factory and close it themselves. Reactive calls take a Realm from the provider and run
 * writes in a transaction. All lookups share queryEntry, insert behaves as an upsert, and
 * deletions go through the cascade helper.
 */
package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.config2.RealmCascadeDelete
import app.data.RealmFactory
import app.data.RealmProvider
import app.data.mapChange
import com.evromex.android.foundation.data.keyvalue.KeyValueDb
import io.realm.Realm
import io.realm.RealmResults

class RealmKeyValueStore(
        private val realmProvider: RealmProvider,
        private val realmFactory: RealmFactory
) : KeyValueStore {

    override fun getString(key: String, default: String): String {
        val realm = realmFactory.getRealm()
        // copyFromRealm detaches the row so its value can still be read after close. A missing row
        // gives null and so the default.
        val value = queryEntry(realm, key)?.let(realm::copyFromRealm)
        realm.close()
        return value?.value ?: default
    }

    /**
     * Each Realm emitted by the provider starts a fresh query for the key, and flatMap merges the
     * values from all of them.
     */
    override fun observe(key: String): Flowable<String> =
            realmProvider.realmFlowable().flatMap { realm ->
                observeValue(realm, key)
            }

    override fun clear(): Completable =
            realmProvider.realmSingle().map { realm ->
                realm.executeTransaction {
                    val all: RealmResults<KeyValueDb> = realm.where(KeyValueDb::class.java).findAll()
                    // map runs only for its side effect of deleting every row through the cascade
                    // helper, and its list result is dropped.
                    all.map { entryToDelete -> RealmCascadeDelete.deleteCascade(entryToDelete) }
                }
            }.ignoreElement()

    override fun contains(key: String): Single<Boolean> =
            realmProvider.realmSingle().map { realm ->
                queryEntry(realm, key) != null
            }

    /**
     * ignoreElement reduces the mapped transaction to a Completable that only signals completion
     * or error.
     */
    override fun insert(key: String, value: String): Completable =
            realmProvider.realmSingle().map { realm ->
                realm.executeTransaction {
                    upsertEntry(realm, key, value)
                }
            }.ignoreElement()

    override fun remove(key: String): Completable =
            realmProvider.realmSingle().map { realm ->
                realm.executeTransaction {
                    removeRealmEntry(realm, key)
                }
            }.ignoreElement()

    private fun queryEntry(realm: Realm, key: String) =
            realm.where(KeyValueDb::class.java)
                    .equalTo(KeyValueDb::key.name, key)
                    .findFirst()

    private fun upsertEntry(realm: Realm, key: String, value: String) {
        val entryToUpdate: KeyValueDb? = queryEntry(realm, key)
        if (entryToUpdate == null) {
            realm.insert(KeyValueDb(key = key, value = value))
        } else {
            // An unchanged value leaves the managed row untouched, and a new key gets a fresh row
            // instead.
            if (entryToUpdate.value != value) {
                entryToUpdate.value = value
            }
        }

    }

    private fun removeRealmEntry(realm: Realm, key: String) {
        // A missing key does nothing.
        queryEntry(realm, key)?.let {
            RealmCascadeDelete.deleteCascade(it)
        }
    }

    private fun observeValue(realm: Realm, key: String): Flowable<String> {
        val results = realm.where(KeyValueDb::class.java)
                .equalTo(KeyValueDb::key.name, key)
                .findAll()
        // findAll gives a result set that mapChange can follow, turning each row into its value
        // string.
        return results.mapChange(realmProvider) { it.value }
    }

    companion object
}
