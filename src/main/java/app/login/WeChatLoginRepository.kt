/*
 * Handles WeChat sign-in. storeToken pushes a token into a BehaviorSubject, and getToken waits for
 * it and then swaps in a fresh subject. loginWithCode posts the code to the sign-in endpoint under
 * the current base URL, maps the response and saves it, then records the login type.
 * getRedirectUrl only wraps the token.
 */
package app.login

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.account.auth.AuthApi2
import app.account.auth.AuthGrantType
import app.account.auth.AuthV2ResponseMapper
import app.account2.AccountManagerRepository
import app.account2.WeChatResponse
import app.auth.login.WeChatLoginDataSource
import app.data.config.EnvironmentRepository
import app.repository.KeyValueRepository
import com.evromex.android.accountweb.data.WeChatRequestDto

internal class WeChatLoginRepository(
    private val infoApi: AuthApi2,
    private val mapper: AuthV2ResponseMapper,
    private val accountManagerRepository: AccountManagerRepository,
    private val keyValueRepository: KeyValueRepository,
    private val environmentRepository: EnvironmentRepository
) : WeChatLoginDataSource {

    // Keeps a token stored before anyone waits for it; a read takes it, so the next login waits
    // for a new one.
    @Volatile
    private var tokenSubject = BehaviorSubject.create<String>()

    override fun storeToken(token: String): Completable {
        // fromAction defers the write, so the token is stored only when the Completable is
        // subscribed.
        return Completable.fromAction { saveToken(token) }
    }

    override fun loginWithCode(code: String): Completable {
        val request = WeChatRequestDto(code)
        return infoApi.signInWeChat(
            environmentRepository.getBaseUrl() + "/oidc/auth/mobile/api/login/sign-in-mobile",
            request
        )
            .map { response -> mapper.map(response) }
            .flatMapCompletable { response -> accountManagerRepository.saveAuthResponse(response) }
            .andThen(keyValueRepository.insert("login type", AuthGrantType.LEGACY.value))
    }

    override fun getToken(): Single<String> {
        // defer reads the field at subscription time, so the subject waited on is the one current
        // then. The empty-string default applies only if the subject completes without a value.
        return Single.defer { tokenSubject.first("") }
            .doOnSuccess { tokenSubject = BehaviorSubject.create() }
    }

    /**
     * Makes no network call. The token is returned as the code, which signs in, and redirectUrl is
     * always null.
     */
    override fun getRedirectUrl(token: String, redirectUri: String): Single<WeChatResponse> {
        return Single.just(
            WeChatResponse(
                code = token,
                redirectUrl = null
            )
        )
    }

    private fun saveToken(token: String) {
        tokenSubject.onNext(token)
    }
}
