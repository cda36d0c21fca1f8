package app.keyvalue

import Fg.b_2
import Fg.i_2
import Fg.w_2
import app.listener.KeyValueListener
import app.repository.KeyValueRepository

/**
 * Plain calls go to dataSource. The Permanent-named calls and putString go to permanentDataSource.
 */
class CombinedKeyValueStore(
        private val dataSource: KeyValueStore,
        private val permanentDataSource: PermanentKeyValueStore
) : KeyValueRepository,
        KeyValueListener,
        SettingsRepository {
    override fun contains(key: String): w_2<Boolean> =
            dataSource.contains(key)

    override fun containsPermanent(key: String): w_2<Boolean> =
            permanentDataSource.contains(key)

    override fun insert(key: String, value: String): b_2 =
            dataSource.insert(key, value)

    override fun getPermanentString(key: String, default: String): String =
            permanentDataSource.getString(key, default)

    override fun getString(key: String, default: String): String =
            dataSource.getString(key, default)

    override fun observe(key: String): i_2<String?> =
            dataSource.observe(key)

    /**
     * Unlike insert, putString writes to the permanent store.
     */
    override fun putString(key: String, value: String): b_2 =
            permanentDataSource.insert(key, value)

    override fun remove(key: String): b_2 =
            dataSource.remove(key)

    override fun removePermanent(key: String): b_2 =
            permanentDataSource.remove(key)

    /**
     * Only dataSource is cleared, so permanent entries survive clear().
     */
    override fun clear(): b_2 =
            dataSource.clear()
}
