/*
 * Loads a recipe by numeric ID through the repository's searchNewestRecipes call.
 */
package app.recipe.search

class RecipeByIdUseCase(private var searchRecipeRepository: SearchRecipeRepository) {
    fun loadRecipe(recipeId: Int) = searchRecipeRepository.searchNewestRecipes(recipeId)
}
