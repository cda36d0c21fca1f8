package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * String values by key that clear() of the key/value store leaves alone.
 */
interface PermanentKeyValueStore {
    fun contains(key: String): Single<Boolean>

    fun insert(key: String, value: String): Completable

    fun getString(key: String, default: String): String

    fun remove(key: String): Completable
}
