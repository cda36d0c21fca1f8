package app.home.links

import io.reactivex.rxjava3.core.Single as w_2
import retrofit2.http.GET as f_2
import retrofit2.http.Headers as k_2
import retrofit2.http.Url as y_2

import com.evromex.android.foundation.data.home.profile.CommunityProfileLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * The full home URL is supplied per call, and the Accept header offers the vendor HAL type before
 * plain HAL.
 */
interface CommunityProfileLorneTroService {

    @f_2
    @k_2("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@y_2 homeUrl: String): w_2<ScsHomeDto<CommunityProfileLorneTroDto>>
}
