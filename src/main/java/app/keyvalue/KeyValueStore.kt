package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * String values by key: RealmKeyValueStore, and SharedPreferencesGlobalStore (read by the key/value
 * migration from version 1).
 */
interface KeyValueStore {
    fun contains(key: String): Single<Boolean>

    fun insert(key: String, value: String): Completable

    fun getString(key: String, default: String): String

    fun observe(key: String): Flowable<String>

    fun remove(key: String): Completable

    fun clear(): Completable
}
