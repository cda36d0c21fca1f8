/*
 * Passes the boolean flag to the cookie repository's saveBackgroundSyncInterval and returns that
 * Completable.
 */
package app.environment

import io.reactivex.rxjava3.core.Completable

class DemoCookieSetter(
    private val repository: CookieRepository,
) {
    fun setDemoCookie(isDemo: Boolean): Completable = repository.saveBackgroundSyncInterval(isDemo)
}
