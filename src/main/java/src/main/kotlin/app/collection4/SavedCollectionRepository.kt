package app.collection4

import cookbook.model.RecipeCollection
import io.reactivex.Completable
import io.reactivex.Flowable

/**
 * The managed collections the user saved, kept on the server and mirrored locally.
 */
interface SavedCollectionRepository {

    fun clearManagedCollections(): Completable

    fun loadManagedCollections(refresh: Boolean): Flowable<RecipeCollection>

    fun getCollection(collectionId: String, fetchRemote: Boolean): Flowable<RecipeCollection>

    fun searchCollections(searchText: String): Flowable<RecipeCollection>

    fun deleteCollection(collectionId: String): Completable
}
