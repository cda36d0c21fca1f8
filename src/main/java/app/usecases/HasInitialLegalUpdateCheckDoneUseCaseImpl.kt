/*
 * Reports whether the initial legal update check has been done by delegating to the profile
 * repository, implementing the foundation use case interface.
 */
package app.usecases

import com.evromex.android.foundation.domain.profile.HasInitialLegalUpdateCheckBeenDoneUseCase
import com.evromex.android.foundation.domain.profile.ProfileRepository

class HasInitialLegalUpdateCheckDoneUseCaseImpl(private val profileRepository: ProfileRepository) :
    HasInitialLegalUpdateCheckBeenDoneUseCase {
    override fun execute() = profileRepository.hasInitialLegalUpdateCheckBeenDone()
}
