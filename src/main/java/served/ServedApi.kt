/*
 * Retrofit endpoint that GETs the served item list from a full URL supplied per call.
 */
package served

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.served.EvromexServedItemDto

interface ServedApi {
    @GET
    fun fetchServedItems(@Url homeUrl: String): Single<List<EvromexServedItemDto>>
}
