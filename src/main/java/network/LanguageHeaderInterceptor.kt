/*
 * Adds shared headers to each outgoing request before passing it on. These are a JSON content
 * type, an Accept-Language chosen from the provider's locale, default Accept and User-Agent values
 * when the caller set none, and an access cookie when access is granted.
 */
package network

import app.data.AccessControl
import app.data.UserAgentProvider
import app.home.status.DataSourceProvider
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class LanguageHeaderInterceptor(private val repository: DataSourceProvider) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        // Only the exact tag "zh-Hans-CN" selects the Chinese-first list; any other value, such as
        // "zh-CN", gets the English-first list.
        val language = if (repository.getLocale() == "zh-Hans-CN") {
            "zh-Hans-CN,zh;q=0.9,en;q=0.4"
        } else {
            "en-CN,en;q=0.9,zh-Hans-CN;q=0.4"
        }
        val originalRequest = chain.request()
        // addHeader appends, so a Content-Type or Accept-Language already on the request stays and
        // a second value is added.
        val requestBuilder = originalRequest.newBuilder()
            .addHeader("Content-Type", "application/json")
            .addHeader("Accept-Language", language)
        addAcceptHeader(requestBuilder, originalRequest.headers)
        addUserAgentHeader(requestBuilder, originalRequest.headers)
        addCookieHeader(requestBuilder)
        return chain.proceed(requestBuilder.build())
    }

    private fun addAcceptHeader(builder: Request.Builder, header: Headers) {
        // The elvis runs addHeader only when the original request has no Accept header, keeping a
        // caller-supplied one.
        header["Accept"] ?: builder.addHeader("Accept", "application/json")
    }

    private fun addUserAgentHeader(builder: Request.Builder, header: Headers) {
        header["User-Agent"] ?: builder.addHeader("User-Agent", UserAgentProvider.defaultUserAgent())
    }

    private fun addCookieHeader(builder: Request.Builder) {
        if (AccessControl.isAccessGranted()) builder.addHeader(
            "Cookie",
            "nwotcookie2018=ACCESS_COOKIE_PLACEHOLDER",
        )
    }

    companion object
}
