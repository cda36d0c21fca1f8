/*
 * Loads subscription state, either fresh from the ownership repository or from the account
 * manager's stored copy.
 */
package app.account2

import app.analytics.EventLogger
import app.auth.subscription.LoadSubscriptionUseCase
import app.auth.subscription.OwnershipRepository

class OwnershipSyncUseCase(
    private val ownershipRepository: OwnershipRepository,
    private val accountManagerRepository: AccountManagerRepository,
    private val eventTracker: EventLogger
) : LoadSubscriptionUseCase {

    override fun loadCachedSubscription() = accountManagerRepository.getCachedSubscription()

    /**
     * On refresh, the fetched subscription's type and status are logged, then it is saved and
     * emitted. A failure in either the fetch or the save falls back to the stored subscription.
     */
    override fun execute(refresh: Boolean) = if (refresh) {
        ownershipRepository.getSubscriptions()
            .flatMap {
                eventTracker.logAction("userType", it.type.toString())
                eventTracker.logAction("userStatus", it.status.toString())

                // toSingle emits the fetched value once saving completes.
                accountManagerRepository.saveSubscription(it).toSingle { it }
            }
            .onErrorResumeNext {
                accountManagerRepository.getSubscription()
            }
    } else {
        accountManagerRepository.getSubscription()
    }
}
