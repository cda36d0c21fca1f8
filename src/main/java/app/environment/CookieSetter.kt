/*
 * Saves the given cookie string through the repository and returns its Completable.
 */
package app.environment

import io.reactivex.rxjava3.core.Completable

class CookieSetter(
    private val repository: CookieRepository,
) {
    fun setCookie(cookie: String): Completable = repository.saveCookie(cookie)
}
