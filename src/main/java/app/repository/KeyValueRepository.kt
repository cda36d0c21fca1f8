package app.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The app's key/value settings (CombinedKeyValueStore): plain calls use the store that logout
 * clears, the Permanent-named calls and putString the permanent one.
 */
interface KeyValueRepository {
    fun contains(key: String): Single<Boolean>

    fun containsPermanent(key: String): Single<Boolean>

    fun insert(key: String, value: String): Completable

    fun getPermanentString(key: String, default: String): String

    fun getString(key: String, default: String): String

    fun observe(key: String): Flowable<String>

    fun putString(key: String, value: String): Completable

    fun remove(key: String): Completable

    fun removePermanent(key: String): Completable

    fun clear(): Completable
}
