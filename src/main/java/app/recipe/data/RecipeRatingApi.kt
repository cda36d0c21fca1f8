package app.recipe.data

import com.evromex.android.recipe.data.AggregatedRecipeRatingDto
import io.reactivex.rxjava3.core.Single
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * The rating of a recipe over all users.
 */
interface RecipeRatingApi {
    @GET
    fun getAggregatedRating(@Url url: String): Single<AggregatedRecipeRatingDto>
}
