/*
 * Declares a Retrofit GET that fetches the home document and emits the parsed ScsHomeDto once as a
 * Single.
 */
package home.api

import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.search.SearchLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface LorneTroApi {
    @GET
    @Headers("Accept: application/vnd.acmecorp.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(@Url homeUrl: String?): Single<ScsHomeDto<SearchLorneTroDto>>

}
