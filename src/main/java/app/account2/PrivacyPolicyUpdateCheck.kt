package app.account2

import app.profile.CheckPrivacyPolicyUpdateSeenUseCase

class PrivacyPolicyUpdateCheck(
    private val repository: PrivacyPolicyRepository
) : CheckPrivacyPolicyUpdateSeenUseCase {
    /**
     * Passes the repository result straight through, with no caching or transformation here.
     */
    override fun execute() = repository.checkPrivacyPolicyUpdated()
}
