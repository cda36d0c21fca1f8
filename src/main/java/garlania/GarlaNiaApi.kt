/*
 * A Retrofit interface whose single call GETs a home document from a URL passed at call time. It
 * asks for HAL+JSON and emits the parsed DTO once.
 */
package garlania

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.planning.GarlaNiaLinksDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

/**
 * Entrypoint for the Planning Home HAL+JSON home representation.
 */
interface GarlaNiaApi {
    @GET
    @Headers("Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<GarlaNiaLinksDto>>
}
