/*
 * Retrofit interface that fetches a recipe home document as an RxJava Single.
 */
package app.home.api2

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.recipe.RecipeLorneTroDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto

interface RecipeHomeApi {
    @GET
    fun getHome(@Url homeUrl: String): Single<ScsHomeDto<RecipeLorneTroDto>>
}
