package app.data

import Ai.f_2
import Ai.i_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.auth.ApiAuthResponseDto
import com.evromex.android.foundation.data.profile.CoachingBannerDto

/**
 * Both endpoints take the full URL as an argument; getAuthStatus also takes a user agent string.
 */
interface CoachingBannerApi {

    @f_2
    fun getAuthStatus(@i_2("User-Agent") userAgent: String, @y_2 url: String): w_2<com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto>


    @f_2
    fun getCoachingBanner(@y_2 url: String): w_2<ApiAuthResponseDto<CoachingBannerDto?>>
}
