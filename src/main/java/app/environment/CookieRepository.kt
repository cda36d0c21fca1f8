package app.environment

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Stores the cookies the app sends with its calls.
 */
interface CookieRepository {
    fun getCookie(): Single<String>
    fun setCookie(cookie: String): Completable
    fun getCookieCompletable(): Completable
    fun setDemoCookie(isDemo: Boolean): Completable
    fun getSessionCookie(): Single<String>
}
