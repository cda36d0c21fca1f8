/*
 * Routes key/value reads and writes between two backing stores behind three repository interfaces,
 * holding no state of its own. Each call forwards directly, and getString is the only one that
 * consults both stores. Writes through insert and putString land in different stores, so callers
 * must read each value back through the matching getter.
 */
package app.keyvalue

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.listener.KeyValueListener
import app.repository.KeyValueRepository

/**
 * Plain calls go to dataSource, but getString falls back to permanentDataSource, where putString
 * writes. The Permanent-named calls and putString go to permanentDataSource.
 */
class CombinedKeyValueStore(
        private val dataSource: KeyValueStore,
        private val permanentDataSource: PermanentKeyValueStore
) : KeyValueRepository,
        KeyValueListener,
        SettingsRepository {
    override fun contains(key: String): Single<Boolean> =
            dataSource.contains(key)

    override fun containsPermanent(key: String): Single<Boolean> =
            permanentDataSource.contains(key)

    override fun insert(key: String, value: String): Completable =
            dataSource.insert(key, value)

    override fun getPermanentString(key: String, default: String): String =
            permanentDataSource.getString(key, default)

    /**
     * The permanent lookup runs eagerly on every call, even when dataSource holds the key. If
     * dataSource lacks "k" and the permanent store has "p", the result is "p". If neither has it,
     * the caller's default comes back.
     */
    override fun getString(key: String, default: String): String =
            dataSource.getString(key, permanentDataSource.getString(key, default))

    override fun observe(key: String): Flowable<String> =
            dataSource.observe(key)

    override fun putString(key: String, value: String): Completable =
            permanentDataSource.insert(key, value)

    override fun remove(key: String): Completable =
            dataSource.remove(key)

    override fun removePermanent(key: String): Completable =
            permanentDataSource.remove(key)

    /**
     * Only dataSource is emptied, so values written through putString survive and still surface
     * through getString afterwards.
     */
    override fun clear(): Completable =
            dataSource.clear()
}
