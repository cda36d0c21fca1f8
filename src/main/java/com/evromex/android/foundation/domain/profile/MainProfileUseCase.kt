/*
 * Profile-screen operations: load the private profile, fetch the coaching banner wrapped in
 * Result, and submit scanned QR content.
 */
package com.evromex.android.foundation.domain.profile

import io.reactivex.rxjava3.core.Single

interface MainProfileUseCase {

    fun loadPrivateProfile(): Single<PrivateProfileCopy>
    fun coachingBanner(): Single<Result<CoachingBannerInfo>>
    fun scanQrcode(content: String): Single<Boolean>
}
