/*
 * loadRecipe returns the repository's aggregated rating for the given recipe id.
 */
package app.recipe

class RecipeFetchUseCase(private val repository: RecipeRatingRepository) {
    fun loadRecipe(recipeId: String) = repository.getAggregatedRating(recipeId)
}
