package app.usecases

import io.reactivex.rxjava3.core.Completable

class UpdateProfileUseCase(
    private val repository: CommunityProfileRepository,
) {

    /**
     * Without a picture URI only the name is sent (with the picture removed when [isDefault]);
     * a preset avatar's URL is stored as given, and another picture is loaded, scaled and uploaded
     * by the repository first.
     */
    fun updateProfile(
        name: String,
        avatarImageUri: String?,
        isPreset: Boolean,
        isDefault: Boolean,
    ): Completable =
        if (avatarImageUri == null) {
            repository.updateProfileName(name, isDefault)
        } else {
            repository.updateProfileWithImage(name, avatarImageUri, isPreset, isDefault)
        }
}
