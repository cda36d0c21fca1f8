package app.recipe

import app.recipe.rating.AggregatedRecipeRating
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * The user's own rating of a recipe and the rating of all users.
 */
interface RecipeRatingRepository {
    fun getAggregatedRating(recipeId: String): Single<AggregatedRecipeRating>
    fun getUserRating(recipeId: String): Single<Int>
    fun setUserRating(recipeId: String, rating: Int): Completable
}
