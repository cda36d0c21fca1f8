package app.collection3

import Fg.i_2
import cookbook.model.RecipeCollection

class ObserveCollectionsUseCase(private val repository: CreatedCollectionRepository) {

    /**
     * offlineOnly is handed to the repository unchanged.
     */
    fun observeCollections(offlineOnly: Boolean): i_2<List<RecipeCollection>> {
        return repository.observeCollections(offlineOnly)
    }
}
