package app.recipe

import Fg.b_2

/**
 * Forwards recipeId and rating unchanged and returns the repository's result as is.
 */
class RateRecipeUseCase(private val ratingRepository: RecipeRatingRepository) {
    fun rateRecipe(recipeId: String, rating: Int): b_2 = ratingRepository.rateRecipe(recipeId, rating)
}
