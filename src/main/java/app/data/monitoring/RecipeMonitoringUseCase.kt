/*
 * Registers a recipe by id through LandaRaRepository and hands its Completable back to the caller.
 */
package app.data.monitoring

import io.reactivex.rxjava3.core.Completable

class RecipeMonitoringUseCase(private val repository: LandaRaRepository){

    fun registerRecipe(recipeId: String): Completable {
        return repository.registerRecipe(recipeId)
    }
}
