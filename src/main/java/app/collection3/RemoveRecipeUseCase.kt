/*
 * Removes one recipe from a custom collection by passing both ids straight to the repository.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable

class RemoveRecipeUseCase(private val repository: CreatedCollectionRepository) {

    fun removeRecipe(collectionId: String, recipeId: String): Completable {
        return repository.removeRecipeFromCollection(collectionId, recipeId)
    }
}
