/*
 * Retrofit interface for two GET calls whose full address is passed on each call through @Url. The
 * auth status call also sets the User-Agent header.
 */
package app.data

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Url
import com.evromex.android.foundation.data.home.auth.ApiAuthResponseDto
import com.evromex.android.foundation.data.profile.CoachingBannerDto

interface CoachingBannerApi {

    @GET
    fun getAuthStatus(@Header("User-Agent") userAgent: String, @Url url: String): Single<com.evromex.android.foundation.data.home.auth.AuthNoDataResponseDto>


    @GET
    fun getCoachingBanner(@Url url: String): Single<ApiAuthResponseDto<CoachingBannerDto?>>
}
