package app.collection3

import Fg.b_2

class RenameCollectionUseCase(private val repository: CreatedCollectionRepository) {

    /**
     * Passes straight through to the repository; the title is not checked here.
     */
    fun renameCollection(collectionId: String, newTitle: String): b_2 {
        return repository.renameCollection(collectionId, newTitle)
    }
}
