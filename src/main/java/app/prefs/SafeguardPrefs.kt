/*
 * Persists a single cookie string and a background-sync on/off flag in a key-value store under
 * fixed keys. Writes and removal return the store's Completable, while reads are wrapped in
 * Single.fromCallable, so each lookup runs only when subscribed.
 */
package app.prefs

import app.environment.CookieRepository
import app.repository.KeyValueRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class SafeguardPrefs(
    private val keyValueStore: KeyValueRepository,
) : CookieRepository {

    override fun clearCookie(): Completable {
        return keyValueStore.remove(SAFEGUARD_COOKIE_KEY)
    }

    override fun saveCookie(cookie: String): Completable {
        return keyValueStore.putString(SAFEGUARD_COOKIE_KEY, cookie)
    }

    /**
     * The flag is stored as the text "true" or "false", not as a number of hours.
     */
    override fun saveBackgroundSyncInterval(intervalHours: Boolean): Completable {
        return keyValueStore.putString(BACKGROUND_SYNC_INTERVAL_HOURS_KEY, intervalHours.toString())
    }

    override fun observeCookie(): Single<String> {
        return Single.fromCallable {
            keyValueStore.getString(SAFEGUARD_COOKIE_KEY, "")
        }
    }

    override fun observeBackgroundSyncInterval(): Single<Boolean> {
        return Single.fromCallable {
            // An absent key reads as false, and toBoolean yields true only for "true", ignoring
            // case.
            keyValueStore.getString(BACKGROUND_SYNC_INTERVAL_HOURS_KEY, "false").toBoolean()
        }
    }

    private companion object {
        const val SAFEGUARD_COOKIE_KEY = "safeguard cookie"
        const val BACKGROUND_SYNC_INTERVAL_HOURS_KEY = "background sync interval"
    }
}
