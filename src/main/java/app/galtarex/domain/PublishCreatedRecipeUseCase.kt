package app.galtarex.domain

import io.reactivex.rxjava3.core.Completable

/** Makes a created recipe public, so that it can be shared. */
class PublishCreatedRecipeUseCase(private val repository: RecipeRepository) {
    fun publish(recipeId: String): Completable = repository.updateWorkStatus(recipeId, WorkStatus.PUBLIC.name)
}
