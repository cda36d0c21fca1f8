/*
 * Backs the main profile screen. Banner and QR calls go straight to MainProfileRepository
 * unchanged, and a PrivateProfileCopy is built from the profile that CommunityProfileRepository
 * returns.
 */
package profile

import io.reactivex.rxjava3.core.Single as w_2
import app.usecases.CommunityProfileRepository
import com.evromex.android.foundation.domain.profile.CoachingBannerInfo
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import com.evromex.android.foundation.domain.profile.PrivateProfileCopy

class MainProfileUseCaseImpl(
    private val mainProfileRepository: MainProfileRepository,
    private val repository: CommunityProfileRepository,
) : MainProfileUseCase {

    override fun coachingBanner(): w_2<Result<CoachingBannerInfo>> {
        return mainProfileRepository.coachingBanner()
    }

    override fun loadPrivateProfile(): w_2<PrivateProfileCopy> {
        // Asks for a refetch when the profile's cloudinary public id is empty, then copies only
        // username, picture, description and cloudinaryPublicId. Errors pass through unchanged.
        return repository.getProfile(refetchIfCloudinaryPublicIdIsEmpty = true)
            .map {
                PrivateProfileCopy(
                    username = it.username,
                    picture = it.picture,
                    description = it.description,
                    cloudinaryPublicId = it.cloudinaryPublicId
                )
            }
    }

    override fun scanQrcode(content: String): w_2<Boolean> {
        return mainProfileRepository.scanQrCode(content)
    }
}
