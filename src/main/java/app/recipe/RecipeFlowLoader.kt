/*
 * loadRecipeFlow forwards the id to the repository's observeRecipe and returns that stream.
 */
package app.recipe

class RecipeFlowLoader(private val repository: RecipeRepository) {
    fun loadRecipeFlow(recipeId: String) = repository.observeRecipe(recipeId)
}
