package app.environment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores the safeguard cookie the app sends with its calls, and the demo flag.
 */
interface CookieRepository {
    fun clearCookie(): Completable
    fun saveCookie(cookie: String): Completable
    fun saveBackgroundSyncInterval(intervalHours: Boolean): Completable
    fun observeCookie(): Single<String>
    fun observeBackgroundSyncInterval(): Single<Boolean>
}
