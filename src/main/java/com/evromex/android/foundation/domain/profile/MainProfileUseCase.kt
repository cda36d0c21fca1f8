package com.evromex.android.foundation.domain.profile

import Fg.w_2

interface MainProfileUseCase {

    fun loadPrivateProfile(): w_2<PrivateProfileCopy>
    /**
     * A failure can come back as a value inside Result, not only through the outer wrapper.
     */
    fun coachingBanner(): w_2<Result<CoachingBannerInfo>>
    fun scanQrcode(content: String): w_2<Boolean>
}
