/*
 * Supplies UserTokens by pairing an access token with a web session token. When shouldCheckPolicy
 * is set, the privacy-policy check runs first, and token loading starts only after it emits a
 * non-empty result. An empty result fails with PrivacyPolicyUpdatedException.
 */
package app.account2

import io.reactivex.rxjava3.core.Single
import app.data.config.UserStore
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import auth2.TokenProvider
import auth2.UserTokens

class LoginStateCheck(
    private val accountManagerRepository: AccountManagerRepository,
    private val refreshRepository: UserStore,
    private val checkPrivacyPolicyUpdateSeenUseCase: CheckPrivacyPolicyUpdateSeenUseCase,
    private val shouldCheckPolicy: Boolean
) : TokenProvider {
    override fun execute(): Single<UserTokens> = if (shouldCheckPolicy) {
        checkPrivacyPolicyUpdateSeenUseCase.execute().flatMap { showPolicies ->
            if (showPolicies.isEmpty()) Single.error(PrivacyPolicyUpdatedException()) else loadSessionState()
        }
    } else {
        loadSessionState()
    }

    /**
     * Single.zip subscribes to both sources and emits only once both succeed. An error from either
     * one fails the whole result.
     */
    private fun loadSessionState(): Single<UserTokens> = Single.zip(
        refreshAccessTokenIfNeeded(),
        accountManagerRepository.getWebSessionToken(),
        TokenPairZipper
    )

    /**
     * Uses the account manager's token when the store reports it valid; otherwise it asks the
     * store for its accessToken.
     */
    private fun refreshAccessTokenIfNeeded(): Single<String> {
        return refreshRepository.isAccessTokenValid()
            .flatMap { isAccessTokenValid ->
                if (isAccessTokenValid) {
                    accountManagerRepository.getAccessToken()
                } else {
                    refreshRepository.accessToken()
                }
            }
    }
}
