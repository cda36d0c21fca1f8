package app.collection3

import Fg.b_2

class RemoveCollectionUseCase(private val repository: CreatedCollectionRepository) {

    /**
     * Passes straight through to the repository; no checks on the id here.
     */
    fun removeCollection(collectionId: String): b_2 {
        return repository.removeCollection(collectionId)
    }
}
