/*
 * Declares a Retrofit GET whose full URL is supplied at call time through @Url. It asks for a
 * HAL+JSON media type and emits the parsed ScsHomeDto once as an RxJava Single.
 */
package app.home

import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single

import com.evromex.android.foundation.data.home.products.PurchasesLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface PurchasesHomeApi {

    @GET
    @Headers("Accept: application/vnd.examplevendor.tmde2.rhd.mobile.hal+json, application/hal+json")
    fun fetchHome(
        @Url homeUrl: String
    ): Single<ScsHomeDto<PurchasesLorneTroDto>>
}
