package app.usecases

import Fg.b_2
import app.data.bitmap.BitmapContentResolverRepository
import app.data.region.LoadIsAWSRegionEURepository

class UpdateProfileUseCase(
    private val repository: ProfileRepository,
    private val bitmapContentResolverRepository: BitmapContentResolverRepository,
    private val loadIsAWSRegionEURepository: LoadIsAWSRegionEURepository,
) {

    /**
     * Without a picture URI the region lookup is skipped and only the name and marketing flag are
     * sent.
     */
    fun updateProfile(
        profileName: String,
        profilePictureUri: String?,
        isProfilePictureChanged: Boolean,
        shouldUnsubscribeFromMarketingMails: Boolean,
    ): b_2 =
        (if (profilePictureUri == null) {
            repository.updateProfile(profileName, shouldUnsubscribeFromMarketingMails)
        } else {
            // The region flag is loaded first because the picture update takes it as an argument.
            loadIsAWSRegionEURepository
                .loadIsAWSRegionEU()
                .s { isAWSRegionEU ->
                    repository.updateProfileWithPicture(
                        profileName,
                        profilePictureUri,
                        isProfilePictureChanged,
                        isAWSRegionEU
                    )
                }
        }).g(resolveBitmap(profilePictureUri, isProfilePictureChanged))

    /**
     * A bitmap is resolved only for an existing URI whose picture is unchanged. Otherwise b_2.m()
     * is used.
     */
    private fun resolveBitmap(
        profilePictureUri: String?,
        isProfilePictureChanged: Boolean,
    ): b_2 = if (profilePictureUri != null && !isProfilePictureChanged) {
        bitmapContentResolverRepository.resolveBitmap(profilePictureUri)
    } else {
        b_2.m()
    }
}
