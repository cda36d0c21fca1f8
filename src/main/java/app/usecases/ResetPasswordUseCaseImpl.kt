package app.usecases

import com.evromex.android.foundation.domain.profile.ProfileRepository
import com.evromex.android.foundation.domain.profile.ResetPasswordUseCase
import io.reactivex.rxjava3.core.Completable

class ResetPasswordUseCaseImpl(private val profileRepository: ProfileRepository) : ResetPasswordUseCase {
    /**
     * Forwards the user name to the repository and returns its Completable unchanged.
     */
    override fun execute(userName: String): Completable =
        profileRepository.resetPassword(userName)
}
