/*
 * Implements DownloadedRecipeIdsUseCase by returning the repository's downloaded recipe ids as is.
 */
package app.recipe

import app.data.config.DownloadedRecipeIdsUseCase

class LoadAllRecipesUseCase(private val repository: RecipeRepository): DownloadedRecipeIdsUseCase {
    override fun execute() = repository.getDownloadedRecipeIds()
}
