package profile

import Fg.w_2
import app.usecases.ProfileRepository2
import com.evromex.android.foundation.domain.profile.CoachingBannerInfo
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import com.evromex.android.foundation.domain.profile.PrivateProfileCopy

/**
 * Banner and QR calls are passed straight to MainProfileRepository. Only the private profile is
 * reshaped here.
 */
class MainProfileUseCaseImpl(
    private val mainProfileRepository: MainProfileRepository,
    private val repository: ProfileRepository2,
) : MainProfileUseCase {

    override fun coachingBanner(): w_2<Result<CoachingBannerInfo>> {
        return mainProfileRepository.coachingBanner()
    }

    override fun loadPrivateProfile(): w_2<PrivateProfileCopy> {
        // The profile is requested with usePreloadedCache set to true.
        return repository.loadProfile(usePreloadedCache = true)
            .z {
                // username becomes name and cloudinaryPublicId becomes publicId. Other profile
                // fields are dropped.
                PrivateProfileCopy(
                    name = it.username,
                    picture = it.picture,
                    description = it.description,
                    publicId = it.cloudinaryPublicId
                )
            }
    }

    override fun scanQrcode(content: String): w_2<Boolean> {
        return mainProfileRepository.scanQrCode(content)
    }
}
