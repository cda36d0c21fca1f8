package app.collection4

import io.reactivex.Flowable

class LoadCollectionsUseCase(private val repository: SavedCollectionRepository) {

    /**
     * refresh is passed through unchanged; the repository decides what refreshing means.
     */
    fun loadCollections(refresh: Boolean): Flowable<CollectionListType> {
        return repository.getCollections(refresh)
    }
}
