/*
 * Declares the profile operations as RxJava types. The two observe methods return Flowable streams
 * of the profile and its image, and the get methods return a Single with one value. The sync and
 * update methods return a Completable that only completes or fails.
 */
package app.usecases

import app.order.PrivateProfile
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/** The signed-in user's community profile, kept on the device and synced with the server. */
interface CommunityProfileRepository {
    fun observeProfile(): Flowable<PrivateProfile>

    fun observeProfileImage(): Flowable<String>

    fun syncPrivateProfile(): Completable

    fun updateProfileName(profileName: String, isPictureRemoved: Boolean): Completable

    fun getProfile(refetchIfCloudinaryPublicIdIsEmpty: Boolean): Single<PrivateProfile>

    fun getAvatarList(): Single<List<String>>

    fun updateProfileWithImage(
        profileName: String,
        pictureUrl: String?,
        isAvatar: Boolean,
        isPictureRemoved: Boolean,
    ): Completable
}
