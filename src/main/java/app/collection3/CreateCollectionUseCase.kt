/*
 * Creates a custom list from a title, then uses the id it emits to add the optional recipes in the
 * same chain.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable

class CreateCollectionUseCase(private val repository: CreatedCollectionRepository) {

    fun createCollection(collectionTitle: String, recipeIds: List<String>?): Completable {
        // Adds the given recipes, if any, to the newly created collection
        return repository.createCustomList(collectionTitle).flatMapCompletable { collectionId ->
            if (recipeIds != null) {
                repository.addRecipesToCustomList(collectionId, recipeIds)
            } else {
                // A null list lets callers create an empty collection, while an empty list is
                // still passed to the repository.
                Completable.complete()
            }
        }
    }
}
