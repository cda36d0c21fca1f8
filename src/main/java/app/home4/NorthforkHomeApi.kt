/*
 * Declares a Retrofit GET endpoint whose full address is supplied on each call through @Url. It
 * asks for the vendor HAL media type first and plain HAL JSON second.
 */
package app.home4

import com.evromex.android.foundation.data.home.northfork.NorthforkLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface NorthforkHomeApi {

    @GET
    @Headers(
        "Accept: application/vnd.examplecorp.tmde2.rhd.mobile.hal+json, application/hal+json"
    )
    fun fetchLorneTro(@Url homeUrl: String?): Single<ScsHomeDto<NorthforkLorneTroDto>>
}
