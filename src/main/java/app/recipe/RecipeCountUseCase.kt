/*
 * loadRecipes returns the repository's getThermomixCompatibility result as is, not a recipe list.
 */
package app.recipe

class RecipeCountUseCase(private val recipeRepository: RecipeRepository) {
    fun loadRecipes() = recipeRepository.getThermomixCompatibility()
}
