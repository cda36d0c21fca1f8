/*
 * Hands the refresh flag to the repository and returns its Flowable of managed recipe collections
 * as it is.
 */
package app.collection4

import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable

class LoadCollectionsUseCase(private val repository: SavedCollectionRepository) {

    fun loadCollections(refresh: Boolean): Flowable<List<RecipeCollection>> {
        return repository.loadManagedCollections(refresh)
    }
}
