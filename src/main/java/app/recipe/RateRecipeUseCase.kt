/*
 * Submits a user's rating for a recipe through the rating repository as a Completable, adding no
 * checks of its own.
 */
package app.recipe

import io.reactivex.rxjava3.core.Completable

class RateRecipeUseCase(private val ratingRepository: RecipeRatingRepository) {
    fun rateRecipe(recipeId: String, rating: Int): Completable = ratingRepository.setUserRating(recipeId, rating)
}
