package app.home.api4

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.home.community.CommunityIntegrationLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * Home links API interface.
 * Loads the home resource and returns its community integration links.
 */
interface LorneTroApi {
    /**
     * The vendor HAL type is listed first, with plain HAL as an alternative. The full endpoint is
     * given per call.
     */
    @Headers("Accept: application/vnd.example.tmde2.rhd.mobile.hal+json, application/hal+json")
    @GET
    fun fetchLorneTro(
        @Url homeUrl: String
    ): Single<ScsHomeDto<CommunityIntegrationLorneTroDto>>
}
