package app.environment

import io.reactivex.rxjava3.core.Single

class SessionCookieGetter(
    private val repository: CookieRepository,
) {
    /**
     * Emits the repository's session cookie unchanged, with no prefixing.
     */
    fun getSessionCookie(): Single<String> = repository.getSessionCookie()
}
