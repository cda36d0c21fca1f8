/*
 * Records the initial legal update check status by passing the flag directly to the profile
 * repository and returning its Completable, so nothing happens until a caller subscribes.
 */
package app.usecases

import io.reactivex.rxjava3.core.Completable
import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.domain.profile.UpdateInitialLegalUpdateCheckStatusUseCase

class UpdateInitialLegalUpdateCheckStatusUseCaseImpl(private val profileRepository: ProfileRepository) :
    UpdateInitialLegalUpdateCheckStatusUseCase {
    override fun execute(status: Boolean): Completable = profileRepository.setInitialLegalUpdateStatus(status)
}
