package app.collection4

import cookbook.model.RecipeCollection
import cookbook.model.Recipe
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * The managed collections the user saved, kept on the server and mirrored locally.
 */
interface SavedCollectionRepository {

    fun clearManagedCollections(): Completable

    fun loadManagedCollections(refresh: Boolean): Flowable<List<RecipeCollection>>

    fun getCollection(collectionId: String, fetchRemote: Boolean): Flowable<List<RecipeCollection>>

    fun searchCollections(searchText: String): Flowable<List<Recipe>>

    fun deleteCollection(collectionId: String): Completable
}
