package app.account2

import Fg.w_2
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
    /**
     * With shouldCheckPolicy false, the privacy policy check never runs and tokens load directly.
     */
    override fun execute(): w_2<UserTokens> = if (shouldCheckPolicy) {
        checkPrivacyPolicyUpdateSeenUseCase.execute().r { showPolicies ->
            if (showPolicies.isEmpty()) w_2.p(PrivacyPolicyUpdatedException()) else loadSessionState()
        }
    } else {
        loadSessionState()
    }

    /**
     * Pairs a usable access token with the web session token; TokenPairZipper expects this
     * argument order.
     */
    private fun loadSessionState(): w_2<UserTokens> = w_2.S(
        refreshAccessTokenIfNeeded(),
        accountManagerRepository.getWebSessionToken(),
        TokenPairZipper
    )

    /**
     * Reuses the stored access token while it is still valid and requests a refresh only when it
     * is not.
     */
    private fun refreshAccessTokenIfNeeded(): w_2<String> {
        return refreshRepository.isAccessTokenValid()
            .r { isAccessTokenValid ->
                if (isAccessTokenValid) {
                    accountManagerRepository.getAccessToken()
                } else {
                    refreshRepository.refreshAccessToken()
                }
            }
    }
}
