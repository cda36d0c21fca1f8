package app.recipes3

import app.recipes.data.RecipeRepository

class RecipeLookup(
    private val repository: RecipeRepository,
) {
    /**
     * Delegates straight to the repository, with no caching or validation of recipeId.
     */
    fun loadRecipe(recipeId: String) = repository.getRecipe(recipeId)
}
