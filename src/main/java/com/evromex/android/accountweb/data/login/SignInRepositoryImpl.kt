/*
 * signInForMarket builds the login page address, and signIn completes the flow with the code that
 * page returns. Between those calls the state and PKCE generators must keep the values they handed
 * out. Both calls read the home document's links through reloadOnError. signIn then follows the
 * discovery link to the token endpoint, exchanges the code with the code verifier, saves the
 * mapped tokens and records the code grant as the login type.
 */
package com.evromex.android.accountweb.data.login

import app.account.auth.AuthApi
import app.account.auth.AuthGrantType
import app.account.auth.AuthResponseMapper
import app.account2.AccountManagerRepository
import app.data.config.UserStore
import app.login2.SignInRepository
import app.repository.KeyValueRepository
import com.evromex.android.foundation.data.home.auth.AccountWebLorneTroDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource

/**
 * The OAuth code grant of the account web pages: the login page address (with state and PKCE
 * challenge), the exchange of the returned code at the discovery document's token endpoint, and
 * the check of a stored session against the backend (a token refresh through the user store).
 */
class SignInRepositoryImpl(
    private val accountManagerRepository: AccountManagerRepository,
    private val userStore: UserStore,
    private val homeRepository: ScsHomeSource,
    private val api: AuthApi,
    private val mapper: AuthResponseMapper,
    private val keyValueRepository: KeyValueRepository,
    private val stateGenerator: StateGenerator,
    private val pkceChallengeGenerator: PkceChallengeGenerator,
    private val redirectUri: String
) : SignInRepository {

    /**
     * The state is checked first, so a mismatch fails the Completable before any network call.
     */
    override fun signIn(code: String, state: String): Completable {
        if (!stateGenerator.matches(state)) {
            return Completable.error(IllegalStateException("sign-in state does not match"))
        }
        return homeRepository.reloadOnError()
            .flatMap { api.fetchDiscoveryDocument((it.links as AccountWebLorneTroDto).authOpenIdDiscovery.buildUrl()) }
            .flatMap {
                // Under OAuth the token endpoint requires the same redirectUri that went into
                // signInForMarket's address. The verifier must belong to the challenge sent there.
                api.exchangeCode(it.tokenUrl, "authorization_code", code, redirectUri, pkceChallengeGenerator.getCodeVerifier())
            }
            .flatMapCompletable { accountManagerRepository.saveAuthResponse(mapper.map(it)) }
            .andThen(keyValueRepository.insert("login type", AuthGrantType.CODE_GRANT.value))
    }

    /**
     * The query carries a state from generateState, which signIn later checks with matches. It
     * also carries the PKCE challenge whose verifier signIn sends.
     */
    override fun signInForMarket(market: String): Single<String> {
        return homeRepository.reloadOnError().map {
            (it.links as AccountWebLorneTroDto).authCodeGrant.buildUrl(
                mapOf(
                    "market" to market,
                    "redirect_uri" to redirectUri,
                    "state" to stateGenerator.generateState(),
                    "code_challenge" to pkceChallengeGenerator.getCodeChallenge()
                )
            )
        }
    }

    /**
     * ignoreElement drops the token itself, so callers learn only whether getting it succeeded.
     */
    override fun syncSession(): Completable = userStore.accessToken().ignoreElement()
}
