package app.recipe

import app.data.config.FeatureToggleRepository

class RecipeFlowUseCase( private val repository: FeatureToggleRepository) {
    /**
     * The result of loadRecipes is handed on as a Flowable.
     */
    fun observeRecipes() = repository.loadRecipes().toFlowable()
}
