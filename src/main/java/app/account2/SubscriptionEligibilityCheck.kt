/*
 * Maps the stored subscription to eligibility: true for any level whose isNone flag is false.
 */
package app.account2

import app.auth.subscription.IsEligibleSubscriptionUseCase

class SubscriptionEligibilityCheck(
    private val accountManagerRepository: AccountManagerRepository
) : IsEligibleSubscriptionUseCase {
    override fun execute() = accountManagerRepository.getSubscription().map { SubscriptionEligibilityMapper.isEligible(it) }
}
