/*
 * Prepares requests for a form-encoded endpoint. It sets a fixed content type and Accept-Language,
 * defaults for Accept and a web User-Agent when absent, the access cookie when granted, and a
 * cookie from the provider. The provider cookie is added last so it merges with any Cookie values
 * already set.
 */
package network

import app.data.AccessControl
import app.data.UserAgentProvider
import app.environment.DemoCookieProvider
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class SafeguardCookieInterceptor(private val safeguardCookieUseCase: DemoCookieProvider) :
    Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            .addHeader("Accept-Language", "en;q = 1, de-AT;q = 0.9")

        addAcceptHeader(requestBuilder, originalRequest.headers)
        addUserAgentHeader(requestBuilder, originalRequest.headers)
        addCookieHeader(requestBuilder)
        addSafeguardCookie(requestBuilder)

        return chain.proceed(requestBuilder.build())
    }

    private fun addAcceptHeader(builder: Request.Builder, header: Headers) {
        header["Accept"] ?: builder.addHeader("Accept", "application/json")
    }

    private fun addUserAgentHeader(builder: Request.Builder, header: Headers) {
        header["User-Agent"] ?: builder.addHeader("User-Agent", UserAgentProvider.webUserAgent())
    }

    private fun addCookieHeader(builder: Request.Builder) {
        if (AccessControl.isAccessGranted()) builder.addHeader(
            "Cookie",
            "nwotcookie2018=ACCESS_COOKIE_PLACEHOLDER",
        )
    }

    private fun addSafeguardCookie(builder: Request.Builder) {
        // blockingGet holds the calling thread until the provider answers; an error becomes "" and
        // nothing is added.
        val cookie = safeguardCookieUseCase.getDemoCookie()
            .onErrorReturn { "" }
            .blockingGet()

        if (cookie.isNotEmpty()) {
            // Collects every Cookie value, from the original request and the access cookie, and
            // header() replaces them with one joined header: ["a=1"] plus "b=2" becomes "a=1;
            // b=2".
            val existing = builder.build().headers("Cookie")
            builder.header("Cookie", (existing + cookie).joinToString("; "))
        }
    }

    private companion object
}
