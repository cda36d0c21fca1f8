/*
 * Deletes a saved collection by id, returning the repository's Completable as it is.
 */
package app.collection4

import io.reactivex.rxjava3.core.Completable

class CollectionItemsUseCase(private val repository: SavedCollectionRepository) {

    fun clearCollection(collectionId: String): Completable {
        return repository.deleteCollection(collectionId)
    }
}
