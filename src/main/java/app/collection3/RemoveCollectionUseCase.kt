/*
 * Deletes a custom list by id and returns the repository's Completable unchanged.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable

class RemoveCollectionUseCase(private val repository: CreatedCollectionRepository) {

    fun removeCollection(collectionId: String): Completable {
        return repository.deleteCustomList(collectionId)
    }
}
