package app.usecases

import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.domain.profile.ResetPasswordUseCase
import Fg.b_2

class ResetPasswordUseCaseImpl(private val profileRepository: ProfileRepository) : ResetPasswordUseCase {
    /**
     * Forwards the user name to the repository and returns its b_2 unchanged.
     */
    override fun execute(userName: String): b_2 =
        profileRepository.resetPassword(userName)
}
