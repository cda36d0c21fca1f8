/*
 * Maps each emitted list of community profile pictures to its first entry, or to an empty string
 * when that list is empty.
 */
package app.usecases

import app.data.config.ProfilePicturesUseCase
import io.reactivex.rxjava3.core.Flowable

class GetCommunityProfilePicturesUseCase(
    private val communityProfileRepository: ProfileRepository2
) : ProfilePicturesUseCase {

    override fun execute(): Flowable<String> {
        return communityProfileRepository.getCommunityProfilePictures().map { profilePictures ->
            profilePictures.firstOrNull() ?: ""
        }
    }
}
