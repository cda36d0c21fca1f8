/*
 * Implements RatingAggregator by returning the repository's searchByIds result for the given
 * recipe IDs.
 */
package app.recipe.search

import app.recipe.rating.RatingAggregator

class RecipesByIdsUseCase(private val repository: SearchRecipeRepository) : RatingAggregator {
    override fun aggregate(recipeIds: List<String>) = repository.searchByIds(recipeIds)
}
