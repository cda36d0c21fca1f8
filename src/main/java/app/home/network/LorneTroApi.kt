/*
 * Retrofit interface that fetches a home resource with a GET to a full URL given per call,
 * preferring the vendor HAL media type over generic HAL.
 */
package app.home.network

import com.evromex.android.foundation.data.home.auth.AccountWebLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface LorneTroApi {
    @GET
    @Headers("Accept: application/vnd.example.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchLorneTro(
        @Url homeUrl: String,
    ): Single<ScsHomeDto<AccountWebLorneTroDto>>
}
