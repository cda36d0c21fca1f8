package profile

import com.evromex.android.foundation.domain.profile.CoachingBannerInfo
import io.reactivex.rxjava3.core.Single

/** The profile home's own calls: the coaching banner and a scanned sign-in code. */
interface MainProfileRepository {
    fun coachingBanner(): Single<Result<CoachingBannerInfo>>

    fun scanQrCode(qrCodeContent: String): Single<Boolean>
}
