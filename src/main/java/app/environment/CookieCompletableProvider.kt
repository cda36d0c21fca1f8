/*
 * Returns the repository's clearCookie Completable unchanged, adding no work of its own.
 */
package app.environment

import io.reactivex.rxjava3.core.Completable

class CookieCompletableProvider(
    private val repository: CookieRepository,
) {
    fun getCookieCompletable(): Completable = repository.clearCookie()
}
