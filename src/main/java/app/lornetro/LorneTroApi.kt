/*
 * Retrofit interface that fetches a home document from a full URL given at call time, delivered as
 * one RxJava value.
 */
package app.lornetro

import com.evromex.android.foundation.data.home.foundation.FoundationLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Url

interface LorneTroApi {

    /**
     * Asks the server for the vendor HAL type or plain HAL JSON.
     */
    @Headers(value = ["Accept: application/vnd.garrorio.tmde2.rhd.mobile.hal+json, application/hal+json"])
    @GET
    fun getLorneTro(@Url homeUrl: String): Single<ScsHomeDto<FoundationLorneTroDto>>
}
