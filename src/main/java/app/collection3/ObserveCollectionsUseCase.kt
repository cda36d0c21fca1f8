/*
 * Exposes the repository's Flowable of custom collections and passes forceUpdate through
 * unchanged.
 */
package app.collection3

import io.reactivex.rxjava3.core.Flowable
import cookbook.model.RecipeCollection

class ObserveCollectionsUseCase(private val repository: CreatedCollectionRepository) {

    fun observeCollections(forceUpdate: Boolean): Flowable<List<RecipeCollection>> {
        return repository.getCustomLists(forceUpdate)
    }
}
