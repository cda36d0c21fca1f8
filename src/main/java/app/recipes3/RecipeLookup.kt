/*
 * Delegates a recipe lookup by id to the repository's share-URL call.
 */
package app.recipes3

import app.galtarex.domain.RecipeRepository

class RecipeLookup(
    private val repository: RecipeRepository,
) {
    fun loadRecipe(recipeId: String) = repository.getShareRecipeUrl(recipeId)
}
