/*
 * Keeps an overriding version name in a key-value store and stores only values that differ from
 * the injected default. Saving the default deletes the key, so a later read falls back to it: with
 * default "2.3", saving "2.3" removes the entry and reading still emits "2.3".
 */
package app.prefs

import app.environment.VersionNameRepository
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class VersionNamePrefs(
    private val keyValueStore: KeyValueRepository,
    private val defaultVersionName: String,
) : VersionNameRepository {

    override fun saveVersionName(versionName: String): Completable {
        return if (versionName == defaultVersionName) {
            keyValueStore.remove(VERSION_NAME_KEY)
        } else {
            keyValueStore.putString(VERSION_NAME_KEY, versionName)
        }
    }

    override fun observeVersionName(): Single<String> {
        return Single.fromCallable {
            keyValueStore.getString(VERSION_NAME_KEY, defaultVersionName)
        }
    }

    private companion object {
        const val VERSION_NAME_KEY = "version name key"
    }
}
