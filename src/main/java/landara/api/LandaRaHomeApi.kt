package landara.api

import com.evromex.android.foundation.data.home.landara.LandaRaLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface LandaRaHomeApi {
    @GET
    fun fetchLorneTro(@Url homeUrl: String): Single<ScsHomeDto<LandaRaLorneTroDto>>
}
