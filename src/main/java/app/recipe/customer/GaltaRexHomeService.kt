/*
 * Retrofit GET to a caller-supplied absolute URL, emitting the parsed home response once through
 * an RxJava Single.
 */
package app.recipe.customer

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.galtarex.GaltaRexLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface GaltaRexHomeService {
    @GET
    fun fetchHome(@Url homeUrl: String): Single<ScsHomeDto<GaltaRexLorneTroDto>>
}
