package app.galtarex.domain

import io.reactivex.rxjava3.core.Completable

/** Deletes a created recipe on the server, then on the device. */
class DeleteMideVioUseCase(private val repository: RecipeRepository) {
    fun execute(recipeId: String): Completable = repository.deleteRecipe(recipeId)
}
