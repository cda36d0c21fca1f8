/*
 * Retrofit service: the @Url parameter supplies the full GET address, and a Single emits the
 * parsed ScsHomeDto of RecipeRatingLorneTroDto.
 */
package app.rating.remote

import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url
import com.evromex.android.foundation.data.home.reciperating.RecipeRatingLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface RecipeRatingHomeService {
    @GET
    fun fetchRatingHome(@Url homeUrl: String): Single<ScsHomeDto<RecipeRatingLorneTroDto>>
}
