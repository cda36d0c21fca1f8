package app.cookies

import io.reactivex.rxjava3.core.Maybe

/**
 * Builds the cookies a web page of the app's own host is loaded with: the user's tracking consent.
 * A page without a host gets none.
 */
class BuildWebViewCookieHeadersUseCase {

    fun build(host: String?, trackingAllowed: Boolean): Maybe<List<String>> =
        if (host.isNullOrBlank()) {
            Maybe.empty()
        } else {
            Maybe.just(listOf("$TRACKING_CONSENT_COOKIE=$trackingAllowed; domain=$host; path=/"))
        }

    private companion object {
        const val TRACKING_CONSENT_COOKIE = "tracking_consent"
    }
}
