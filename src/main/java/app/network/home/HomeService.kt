/*
 * Declares a Retrofit GET call whose full address is passed in at call time, returning the served
 * home data in a Single.
 */
package app.network.home

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.served.EvromexServedLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface HomeService {
    @GET
    fun fetchHome(
        @Url homeUrl: String
    ): Single<ScsHomeDto<EvromexServedLorneTroDto>>
}
