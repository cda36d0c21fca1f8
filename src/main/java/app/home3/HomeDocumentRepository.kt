/*
 * Loads the root home document as a Single and chooses the request URL step by step. The
 * privacy-policy check runs first. Next it checks whether an alternative home-document URL is set,
 * and falls back to the environment base URL if not. Each step is a flatMap, so a step starts only
 * after the previous Single succeeds, and an error at any step ends the chain.
 */
package app.home3

import app.data.ConnectivityCheck
import app.data.config.EnvironmentRepository
import app.profile.CheckPrivacyPolicyUpdateSeenUseCase
import com.evromex.android.foundation.data.home.RootHomeDto
import io.reactivex.rxjava3.core.Single
import network.home.HomeDocumentSource

class HomeDocumentRepository(
    private val api: HomeDocumentApi,
    private val environmentRepository: EnvironmentRepository,
    private val checkPrivacyPolicyUpdateSeenUseCase: CheckPrivacyPolicyUpdateSeenUseCase,
) : HomeDocumentSource {

    /**
     * The lock is held only while the chain is put together. The flatMap steps run when the
     * returned Single is subscribed, after the lock is released.
     */
    @Synchronized
    override fun loadDocument(): Single<RootHomeDto> {
        return checkPrivacyPolicyUpdateSeenUseCase.execute()
            .flatMap { showPrivacyPolicies ->
                if (showPrivacyPolicies.isEmpty() && ConnectivityCheck.isConnected()) {
                    // An empty privacy-policy list while connected fails without a fetch. When
                    // offline, or when the list has entries, the fetch goes ahead.
                    Single.error(NoHomeDocumentException())
                } else {
                    environmentRepository.hasAlternativeHomeDocumentUrl()
                        .flatMap { hasAlternativeHomeDocumentUrl ->
                            if (hasAlternativeHomeDocumentUrl) {
                                // The alternative URL is passed to Retrofit as the full request
                                // URL, replacing any base URL.
                                environmentRepository.getAlternativeHomeDocumentUrl()
                                    .flatMap {
                                        api.fetchRootHome(it)
                                    }
                            } else {
                                // The environment value is used as the base, with the well-known
                                // mobile-home path appended to it.
                                environmentRepository.observeEnvironment().flatMap {
                                    api.fetchRootHome("$it/.well-known/mobile-home")
                                }
                            }
                        }
                }
            }
    }
}
