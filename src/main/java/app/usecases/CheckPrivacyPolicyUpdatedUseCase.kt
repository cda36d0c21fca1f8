/*
 * Dispatches a privacy policy update check by handing it straight to the profile repository.
 */
package app.usecases

import app.profile.ActionDispatcher
import com.evromex.android.foundation.domain.profile.ProfileRepository

class CheckPrivacyPolicyUpdatedUseCase(private val repository: ProfileRepository) :
    ActionDispatcher {
    override fun execute() = repository.checkPrivacyPolicyUpdated()
}
