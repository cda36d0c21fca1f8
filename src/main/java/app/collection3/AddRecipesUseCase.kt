/*
 * Delegates adding recipes to a created collection straight to the repository and returns its
 * Completable unchanged.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable

class AddRecipesUseCase(private val repository: CreatedCollectionRepository) {

    fun addRecipesToCollection(collectionId: String, recipeIds: List<String>): Completable {
        return repository.addRecipesToCustomList(collectionId, recipeIds)
    }
}
