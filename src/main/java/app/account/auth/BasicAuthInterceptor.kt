package app.account.auth

import okhttp3.Credentials
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Identifies the app to the sign-in service with HTTP basic auth under its client id.
 */
class BasicAuthInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("Authorization", Credentials.basic(CLIENT_ID, "")).build())

    companion object {
        const val CLIENT_ID = "evromex-mobile"
    }
}
