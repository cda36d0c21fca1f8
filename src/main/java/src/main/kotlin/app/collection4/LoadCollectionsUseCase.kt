package app.collection4

import cookbook.model.RecipeCollection
import io.reactivex.Flowable

class LoadCollectionsUseCase(private val repository: SavedCollectionRepository) {

    /**
     * refresh is passed through unchanged; the repository decides what refreshing means.
     */
    fun loadCollections(refresh: Boolean): Flowable<RecipeCollection> {
        return repository.loadManagedCollections(refresh)
    }
}
