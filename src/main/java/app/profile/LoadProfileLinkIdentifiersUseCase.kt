package app.profile

import Fg.w_2

import com.evromex.android.foundation.domain.profile.ProfileRepository

class LoadProfileLinkIdentifiersUseCase(
    private val profileRepository: ProfileRepository
) {
    /**
     * Lets the use case be called like a function; returns the profile repository's result
     * unchanged.
     */
    operator fun invoke(): w_2<ProfileLinkIdentifiers> {
        return profileRepository.loadProfileLinkIdentifiers()
    }
}
