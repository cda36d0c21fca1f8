/*
 * Retrofit endpoint that loads a home payload as an RxJava Single of ScsHomeDto wrapping
 * RecommendationLorneTroDto.
 */
package foryou.network

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.foryou.RecommendationLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface RecommendationHomeApi {
    @GET
    @Headers("Accept: application/vnd.examplecorp.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun loadHome(@Url homeUrl: String?): Single<ScsHomeDto<RecommendationLorneTroDto>>
}
