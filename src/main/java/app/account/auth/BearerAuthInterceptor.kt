package app.account.auth

import app.account2.AccountManagerRepository
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the signed-in user's access token as a bearer token; a request without a session goes out
 * as it is.
 */
class BearerAuthInterceptor(private val accountManagerRepository: AccountManagerRepository) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val token = accountManagerRepository.accessToken().onErrorReturnItem("").blockingGet()
        if (token.isEmpty()) return chain.proceed(chain.request())
        return chain.proceed(chain.request().newBuilder().header("Authorization", bearerValue(token)).build())
    }

    companion object {
        fun bearerValue(token: String) = "Bearer $token"
    }
}
