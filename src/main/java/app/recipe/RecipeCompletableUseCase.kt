package app.recipe

import Fg.b_2

class RecipeCompletableUseCase(private val repository: RecipeNotesRepository) {
    /**
     * Passes recipeId straight to executeForRecipe with no local validation.
     */
    fun execute(recipeId: String): b_2 {
        return repository.executeForRecipe(recipeId)
    }
}
