/*
 * Reads a recipe's aggregated rating and the user's own rating, and stores the user's rating. Each
 * call first awaits the home result from reloadOnError and takes its URL from the
 * RecipeRatingLorneTroDto links, filling the recipeId placeholder through buildLink. Aggregated
 * responses pass through AggregatedRatingMapper, while the user rating is reduced to its Int
 * value.
 */
package app.recipe.download

import app.extensions.getErrorCode
import com.garrorio.datacomponents.android.network.home.buildUrl
import app.recipe.RecipeRatingRepository
import app.recipe.data.RecipeRatingApi
import app.recipe.data.UserRecipeRatingApi
import app.recipe.rating.AggregatedRecipeRating
import com.evromex.android.foundation.data.home.reciperating.RecipeRatingLorneTroDto
import com.evromex.android.recipe.data.UserRecipeRatingDto
import com.garrorio.datacomponents.android.network.home.LinkDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.net.HttpURLConnection
import network.home.ScsHomeSource

class RecipeRatingRepositoryImpl(
    private val userRecipeRatingApi: UserRecipeRatingApi,
    private val aggregatedRecipeRatingApi: RecipeRatingApi,
    private val mapper: AggregatedRatingMapper,
    private val homeRepository: ScsHomeSource,
) : RecipeRatingRepository {

    override fun getAggregatedRating(recipeId: String): Single<AggregatedRecipeRating> =
        homeRepository.reloadOnError()
            .flatMap { aggregatedRecipeRatingApi.getAggregatedRating((it.links as RecipeRatingLorneTroDto).aggregatedRecipeRatings.buildLink(recipeId)) }
            .map { mapper.toAggregatedRating(it) }

    override fun getUserRating(recipeId: String): Single<Int> =
        homeRepository.reloadOnError()
            .flatMap { userRecipeRatingApi.getUserRating((it.links as RecipeRatingLorneTroDto).userRatings.buildLink(recipeId)) }
            .map { it.rating }
            .onErrorResumeNext {
                // A missing rating (404) counts as no rating yet
                when (it.getErrorCode()) {
                    // Example: an error whose code getErrorCode reports as 404 becomes a rating of
                    // 0, while a 500 or any other error reaches the subscriber unchanged.
                    HttpURLConnection.HTTP_NOT_FOUND -> Single.just(0)
                    else -> Single.error(it)
                }
            }

    override fun setUserRating(
        recipeId: String,
        rating: Int,
    ): Completable =
        homeRepository.reloadOnError()
            .flatMapCompletable { userRecipeRatingApi.setUserRating((it.links as RecipeRatingLorneTroDto).userRatings.buildLink(recipeId), UserRecipeRatingDto(rating)) }

    /**
     * Extension on a nullable LinkDto so every call site fills only the recipeId placeholder,
     * forwarding a one-entry map to buildUrl.
     */
    private fun LinkDto?.buildLink(recipeId: String) = buildUrl(mapOf("recipeId" to recipeId))
}
