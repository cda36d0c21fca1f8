/*
 * Retrofit interface in which every call takes its full URL at runtime through @Url, so no
 * endpoint path is fixed here.
 */
package landara.api

import com.evromex.android.foundation.data.home.landara.LandaRaLorneTroDto
import com.evromex.android.foundation.data.landara.LandaRaTokenDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

internal interface LandaRaHomeApi {
    /**
     * The response body is parsed into ScsHomeDto wrapping LandaRaLorneTroDto.
     */
    @GET
    fun fetchLorneTro(@Url homeUrl: String): Single<ScsHomeDto<LandaRaLorneTroDto>>

    /**
     * Register and unregister both send the same token DTO as the request body, and they signal
     * only completion or error.
     */
    @POST
    fun registerToken(@Url url: String, @Body token: LandaRaTokenDto): Completable

    @POST
    fun unregisterToken(@Url url: String, @Body token: LandaRaTokenDto): Completable
}
