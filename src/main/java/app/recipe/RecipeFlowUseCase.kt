package app.recipe

import app.data.config.FeatureToggleRepository

class RecipeFlowUseCase( private val repository: FeatureToggleRepository) {
    /**
     * The result of loadRecipes goes through L() before reaching callers.
     */
    fun observeRecipes() = repository.loadRecipes().L()
}
