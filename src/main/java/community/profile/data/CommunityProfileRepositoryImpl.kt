/*
 * Implements the community profile repository on top of a local profile store, a home-links source
 * and the profile Retrofit API. Each network call first gets the home document through
 * reloadOnError and casts its links to CommunityProfileLorneTroDto to find the endpoint, so that
 * cast must succeed. Profile edits read the stored profile and refetch it when its
 * cloudinaryPublicId is empty. They then build a new user-info body, send it with PUT and save it
 * locally. A picture that is not an avatar is loaded, scaled and uploaded with a server-issued
 * signature, and its secure URL goes into that body.
 */
package community.profile.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.Flowable as i_2
import android.content.Context
import android.graphics.Bitmap
import app.data.config.EnvironmentRepository
import app.order.PrivateProfile
import app.usecases.CommunityProfileRepository
import community.CommunityProfileDataSource
import com.evromex.android.foundation.data.home.profile.CommunityProfileLorneTroDto
import com.evromex.android.foundation.data.imageupload.PictureSignatureDto
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto
import image.BitmapContent
import image.BitmapContentResolverRepository
import imageupload.CloudinaryUploader
import app.data.UrlBuilder
import mapper.PrivateProfileMapper
import network.home.ScsHomeSource
import resources.StringIds
import java.util.concurrent.TimeUnit

class CommunityProfileRepositoryImpl(
    private val api: CommunityProfileApi,
    private val mapper: PrivateProfileMapper,
    private val context: Context,
    private val communityProfileHomeRepository: ScsHomeSource,
    private val communityProfileDataSource: CommunityProfileDataSource,
    private val bitmapContentResolverRepository: BitmapContentResolverRepository,
    private val cloudinaryRepository: CloudinaryUploader,
    private val environmentRepository: EnvironmentRepository,
) : CommunityProfileRepository {

    override fun observeProfile(): i_2<PrivateProfile> {
        // Each username emission re-reads the stored profile. switchMapSingle drops a pending load
        // when a newer username arrives, so only the latest load reaches subscribers.
        return communityProfileDataSource.observeUsername().switchMapSingle { communityProfileDataSource.load() }
    }

    override fun observeProfileImage(): i_2<String> {
        return communityProfileDataSource.observePicture()
    }

    override fun syncPrivateProfile(): Completable {
        // Fetches the private profile from the home link and replaces the stored copy. The !!
        // below throws when userPrivateProfile is null, and that error fails the Completable.
        return communityProfileHomeRepository.reloadOnError()
                .flatMapCompletable {
                    api.getPrivateProfile(UrlBuilder.buildUrl((it.links as CommunityProfileLorneTroDto).userPrivateProfile!!))
                        .flatMapCompletable {
                            communityProfileDataSource.saveProfile(mapper.toPrivateProfile(it))
                        }
                }
    }

    /**
     * Keeps the stored description. The picture stays unless isPictureRemoved is true.
     */
    override fun updateProfileName(profileName: String, isPictureRemoved: Boolean): Completable {
        return getProfile(true)
            .flatMapCompletable { oldProfile ->
                val updateProfileDto = PrivateProfileUserInfoDto(
                    username = profileName,
                    description = oldProfile.description,
                    picture = if (isPictureRemoved) "" else oldProfile.picture,
                )
                // The old cloudinaryPublicId is passed on so the profile saved locally keeps the
                // id it had before the update.
                sendUserInfoUpdate(updateProfileDto, oldProfile.cloudinaryPublicId)
            }
    }

    /**
     * Refetches at most once. When the flag is set and the stored id is empty, it syncs, reads the
     * store again and returns that result even if the id is still empty.
     */
    override fun getProfile(refetchIfCloudinaryPublicIdIsEmpty: Boolean): Single<PrivateProfile> {
        return communityProfileDataSource.load()
            .flatMap {
                if (refetchIfCloudinaryPublicIdIsEmpty && it.cloudinaryPublicId.isEmpty()) {
                    syncPrivateProfile().andThen(communityProfileDataSource.load())
                } else {
                    Single.just(it)
                }
            }
    }

    override fun getAvatarList(): Single<List<String>> {
        // The avatarList link is forced with !!, so a missing link fails the Single.
        return communityProfileHomeRepository.reloadOnError()
            .flatMap { api.getAvatarList(UrlBuilder.buildUrl((it.links as CommunityProfileLorneTroDto).avatarList!!)) }
    }

    override fun updateProfileWithImage(
        profileName: String,
        pictureUrl: String?,
        isAvatar: Boolean,
        isPictureRemoved: Boolean,
    ): Completable {
        // getProfile(true) runs first, so the signature request and upload below use a refetched
        // public id when the stored one is empty.
        return getProfile(true)
            .flatMapCompletable { oldProfile ->
                resolveProfileImage(oldProfile, pictureUrl, isAvatar, isPictureRemoved)
                    .map { picture ->
                        PrivateProfileUserInfoDto(
                            username = profileName,
                            description = oldProfile.description,
                            picture = picture,
                        )
                    }
                    .flatMapCompletable { userInfo ->
                        sendUserInfoUpdate(userInfo, oldProfile.cloudinaryPublicId)
                    }
            }
    }

    /**
     * The string chosen here is passed to the upload as apiKey. The production flag picks between
     * two string resources.
     */
    private fun resolveTitle(isProd: Boolean): String {
        return context.getString(
            if (isProd) {
                StringIds.profilePictureTitleProd
            } else {
                StringIds.profilePictureTitle
            },
        )
    }

    /**
     * The string chosen here is passed to the upload as uploadPreset.
     */
    private fun resolveSubtitle(isProd: Boolean): String {
        return context.getString(
            if (isProd) {
                StringIds.profilePictureSubtitleProd
            } else {
                StringIds.profilePictureSubtitle
            },
        )
    }

    /**
     * The string chosen here is passed to the upload as cloudName.
     */
    private fun resolveDescription(isProd: Boolean): String {
        return context.getString(
            if (isProd) {
                StringIds.profilePictureDescriptionProd
            } else {
                StringIds.profilePictureDescription
            },
        )
    }

    private fun requestPictureSignature(profile: PrivateProfile): Single<Pair<Long, String>> {
        // Milliseconds are cut down to whole seconds, so 12_345 ms becomes 12. The value is taken
        // once and returned with the signature, so the upload sends the same timestamp that was
        // signed.
        val timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
        return communityProfileHomeRepository.reloadOnError().flatMap { scsHome ->
            val pictureSignature = (scsHome.links as CommunityProfileLorneTroDto).pictureSignature
            api.postPictureSignature(
                url = UrlBuilder.buildUrl(pictureSignature),
                pictureSignatureDto = PictureSignatureDto(
                    timestamp = timestamp,
                    source = "local",
                    publicId = profile.cloudinaryPublicId,
                ),
            ).map { Pair(timestamp, it.signature) }
        }
    }

    /**
     * The local profile is saved only after the PUT completes. If the PUT fails, the store stays
     * unchanged.
     */
    private fun sendUserInfoUpdate(
        updateProfileDto: PrivateProfileUserInfoDto,
        oldCloudinaryLink: String,
    ): Completable {
        return communityProfileHomeRepository.reloadOnError()
            .flatMapCompletable { scsHome ->
                api.updateProfile(
                    url = UrlBuilder.buildUrl((scsHome.links as CommunityProfileLorneTroDto).userBasicInfo),
                    updateProfileDto = updateProfileDto,
                ).andThen(
                    communityProfileDataSource.saveProfile(
                        mapper.toPrivateProfile(
                            privateProfile = updateProfileDto,
                            cloudinaryPublicId = oldCloudinaryLink,
                        ),
                    ),
                )
            }
    }

    /**
     * Returns the secure URL of the uploaded image. The production flag is read first to pick the
     * upload credentials. bitmapContent.value must be a Bitmap, or the cast throws and the Single
     * fails.
     */
    private fun uploadBitmapPicture(
        bitmapContent: BitmapContent,
        privateProfile: PrivateProfile,
        differentPicture: Boolean,
    ): Single<String> {
        return environmentRepository.isProduction()
            .flatMap { isProd ->
                return@flatMap requestPictureSignature(privateProfile)
                    .flatMap { (timestamp, signature) ->
                        cloudinaryRepository.uploadBitmap(
                            bitmap = bitmapContent.value as Bitmap,
                            signature = signature,
                            timestamp = timestamp,
                            publicId = privateProfile.cloudinaryPublicId,
                            isProfileImage = true,
                            apiKey = resolveTitle(isProd),
                            uploadPreset = resolveSubtitle(isProd),
                            cloudName = resolveDescription(isProd),
                        )
                    }
                    .map { it.secureUrl }
            }
    }

    private fun resolveProfileImage(
        oldProfile: PrivateProfile,
        pictureUrl: String?,
        isAvatar: Boolean,
        isPictureRemoved: Boolean,
    ): Single<String> {
        // Avatars are used as they are; other pictures are loaded, resized and uploaded to Cloudinary.
        return if (pictureUrl == null) {
            // No new picture was given, so the stored one is sent again, or an empty one when
            // isPictureRemoved is true.
            Single.just(if (isPictureRemoved) "" else oldProfile.picture)
        } else if (isAvatar) {
            // An avatar URL goes into the body as given, with no loading or upload.
            Single.just(pictureUrl)
        } else {
            // Loads the image from the URI and scales it to AVATAR_SIZE square. It then signs and
            // uploads it. A failure at any step fails the whole update before the PUT is sent.
            bitmapContentResolverRepository.loadFromUri(pictureUrl)
                .flatMap { bitmap ->
                    bitmapContentResolverRepository.scale(
                        bitmap = bitmap,
                        width = AVATAR_SIZE,
                        height = AVATAR_SIZE,
                    )
                }
                .flatMap { bitmap ->
                    uploadBitmapPicture(
                        bitmapContent = bitmap,
                        privateProfile = oldProfile,
                        differentPicture = isPictureRemoved,
                    )
                }
        }
    }

    companion object {
        /**
         * Width and height in pixels of the scaled picture, so every uploaded picture is 400 by
         * 400.
         */
        private const val AVATAR_SIZE = 400
    }
}
