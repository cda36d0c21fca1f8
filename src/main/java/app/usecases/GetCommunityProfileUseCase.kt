/*
 * Pairs the community pictures and names streams into RecipeProfileInfo values, keeping the first
 * entry of each list, or an empty string when a list is empty.
 */
package app.usecases

import io.reactivex.rxjava3.core.Flowable

class GetCommunityProfileUseCase(
    private val communityProfileRepository: ProfileRepository2
) {
    fun execute(): Flowable<RecipeProfileInfo> {
        // zip matches emissions by position and ends as soon as either source ends.
        return Flowable.zip(
            communityProfileRepository.getCommunityProfilePictures(),
            communityProfileRepository.getCommunityProfileNames(),
            { profilePictures, profileNames ->
                val profilePicture: String = profilePictures.firstOrNull() ?: ""
                val profileName: String = profileNames.firstOrNull() ?: ""
                RecipeProfileInfo(profilePicture, profileName)
            }
        )
    }
}
