package app.miroto

import app.collection.model.CollectionViewModel
import app.history.MelleLiaProvider
import io.reactivex.rxjava3.core.Flowable

/**
 * The cooking history as one collection: the stored entries, newest first, under the
 * count-and-download header. forceUpdate reloads the history from the organize service first.
 * No profile picture source is in the build, so customer recipes show none.
 */
class LoadMelleLiaAsCollectionWrapper(
    private val melleLiaProvider: MelleLiaProvider,
    private val melleLiaMapper: MelleLiaMapper,
) {
    fun load(forceUpdate: Boolean): Flowable<CollectionViewModel> =
        melleLiaProvider.getMelleLia(forceUpdate).map { melleLiaMapper.toMelleLia(it to "") }
}
