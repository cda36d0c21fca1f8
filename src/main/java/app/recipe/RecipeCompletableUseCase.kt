/*
 * Deletes a recipe's note by returning the repository's deleteNote Completable directly.
 */
package app.recipe

import io.reactivex.rxjava3.core.Completable

class RecipeCompletableUseCase(private val repository: RecipeNotesRepository) {
    fun execute(recipeId: String): Completable {
        return repository.deleteNote(recipeId)
    }
}
