/*
 * Renames a custom list by passing its id and new title straight to the repository.
 */
package app.collection3

import io.reactivex.rxjava3.core.Completable

class RenameCollectionUseCase(private val repository: CreatedCollectionRepository) {

    fun renameCollection(collectionId: String, newTitle: String): Completable {
        return repository.renameCustomList(collectionId, newTitle)
    }
}
