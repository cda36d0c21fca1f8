/*
 * Declares the Retrofit call that GETs a caller-supplied absolute URL and emits the body wrapped
 * in ScsHomeDto.
 */
package app.home.api5

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.mobile.MobileConfigLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface LorneTroApi {
    @GET
    fun fetchLorneTro(
        @Url homeUrl: String
    ): Single<ScsHomeDto<MobileConfigLorneTroDto>>

}
