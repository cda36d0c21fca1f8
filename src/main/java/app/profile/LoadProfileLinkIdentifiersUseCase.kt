/*
 * Exposes the repository's profile link identifiers as a Single, passing the call through
 * unchanged.
 */
package app.profile

import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.domain.profile.ProfileRepository

class LoadProfileLinkIdentifiersUseCase(
    private val profileRepository: ProfileRepository
) {
    operator fun invoke(): Single<ProfileLinkIdentifiers> {
        return profileRepository.loadProfileLinkIdentifiers()
    }
}
