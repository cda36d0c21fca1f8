/*
 * Maps the stored subscription to whether its level is full, via SubscriptionAutoRenewMapper.
 */
package app.account2

import app.auth.subscription.IsFullSubscriptionUseCase

class SubscriptionAutoRenewCheck(
    private val accountManagerRepository: AccountManagerRepository
) : IsFullSubscriptionUseCase {
    override fun execute() = accountManagerRepository.getSubscription().map { SubscriptionAutoRenewMapper.isAutoRenewEnabled(it) }
}
