package app.keyvalue

import app.listener.KeyValueListener
import app.repository.KeyValueRepository
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * The key/value settings that the features read and write: CombinedKeyValueStore over the Realm
 * store and the permanent SharedPreferences store (both defined in app.di3's module).
 */
val keyValueModule = module {
    single {
        CombinedKeyValueStore(dataSource = get(), permanentDataSource = get())
    } binds arrayOf(KeyValueRepository::class, KeyValueListener::class, SettingsRepository::class)
}
