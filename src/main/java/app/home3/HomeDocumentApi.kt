package app.home3

import com.evromex.android.foundation.data.home.RootHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

/**
 * Retrofit API for fetching home documents. Covers the root-home endpoint of the HAL API.
 */
interface HomeDocumentApi {
    @GET
    @Headers(
        "Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"
    )
    fun fetchRootHome(@Url url: String): Single<RootHomeDto>
}
