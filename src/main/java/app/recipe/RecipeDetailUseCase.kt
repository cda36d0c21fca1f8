/*
 * loadRecipeDetail returns the repository's user rating for the given recipe id.
 */
package app.recipe

class RecipeDetailUseCase(private val repository: RecipeRatingRepository) {
    fun loadRecipeDetail(recipeId: String) = repository.getUserRating(recipeId)
}
