package app.environment

import io.reactivex.rxjava3.core.Single

class SessionCookieGetter(
    private val repository: CookieRepository,
) {
    /**
     * Emits the stored background sync interval flag unchanged.
     */
    fun getSessionCookie(): Single<Boolean> = repository.observeBackgroundSyncInterval()
}
