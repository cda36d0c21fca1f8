/*
 * Retrofit interface that fetches a home payload from a full URL given at call time, emitted as a
 * Single.
 */
package app.copilot.home

import com.evromex.android.foundation.data.home.copilot.CopilotLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface CopilotHomeService {
    @GET
    fun fetchLorneTro(@Url homeUrl: String): Single<ScsHomeDto<CopilotLorneTroDto>>
}
