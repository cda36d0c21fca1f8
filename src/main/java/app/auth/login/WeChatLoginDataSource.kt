package app.auth.login

import app.account2.WeChatResponse
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Signs in with the code that the WeChat app hands back, and keeps the WeChat token meanwhile.
 */
interface WeChatLoginDataSource {
    fun storeToken(token: String): Completable

    fun loginWithCode(code: String): Completable

    fun getToken(): Single<String>

    fun getRedirectUrl(token: String, redirectUri: String): Single<WeChatResponse>
}
