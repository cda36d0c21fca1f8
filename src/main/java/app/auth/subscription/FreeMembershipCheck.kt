package app.auth.subscription

import app.account2.AccountManagerRepository

/**
 * A free member is one whose subscription on the account is of the free type.
 */
class FreeMembershipCheck(
    private val accountManagerRepository: AccountManagerRepository
) : LoadIsFreeMemberUseCase {
    override fun execute(): io.reactivex.rxjava3.core.Single<Boolean> =
        accountManagerRepository.getSubscription().map { it.type == SubscriptionState.SubscriptionType.FREE }
}
