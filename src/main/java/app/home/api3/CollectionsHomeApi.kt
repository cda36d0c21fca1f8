/*
 * Retrofit endpoint that GETs home collections from a full URL supplied on each call, because the
 * @GET annotation carries no path.
 */
package app.home.api3

import com.evromex.android.foundation.data.home.collections.CollectionsLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

internal interface CollectionsHomeApi {

    @GET
    fun fetchHomeCollections(@Url homeUrl: String): Single<ScsHomeDto<CollectionsLorneTroDto>>
}
