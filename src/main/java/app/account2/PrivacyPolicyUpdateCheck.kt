/*
 * Delegates the privacy-policy check straight to PrivacyPolicyChecker.checkPrivacyPolicyUpdated.
 */
package app.account2

import app.profile.CheckPrivacyPolicyUpdateSeenUseCase

class PrivacyPolicyUpdateCheck(
    private val repository: PrivacyPolicyChecker
) : CheckPrivacyPolicyUpdateSeenUseCase {
    override fun execute() = repository.checkPrivacyPolicyUpdated()
}
