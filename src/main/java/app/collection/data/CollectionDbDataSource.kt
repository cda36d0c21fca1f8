/*
 * Declares the local store of collections, where every operation is asynchronous in RxJava. Writes
 * return Completable, reads return Flowable streams, and the offline flag is read back as a
 * Single. saveCollections, deleteCollections, observeCollections and searchCollections act on a
 * whole CollectionType list. The remaining operations act on one collection id.
 */
package app.collection.data

import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import cookbook.model.RecipeCollection.CollectionType
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The local store of collections (created, saved, bookmarks, recently viewed).
 */
interface CollectionDbDataSource {

    fun saveCollections(listType: CollectionType, collections: List<RecipeCollection>): Completable

    fun saveCollection(collection: RecipeCollection): Completable

    fun deleteCollections(listType: CollectionType): Completable

    fun removeCollection(collectionId: String): Completable

    fun removeRecipeFromCollection(collectionId: String, recipeId: String): Completable

    /**
     * Returns matching recipes rather than collections, and the search is limited to the given
     * list type.
     */
    fun searchCollections(searchText: String, listType: CollectionType): Flowable<List<Recipe>>

    fun observeCollections(listType: CollectionType): Flowable<List<RecipeCollection>>

    fun observeCollection(collectionId: String): Flowable<List<RecipeCollection>>

    fun setOfflineAvailable(collectionId: String, offlineAvailable: Boolean): Completable

    fun isOfflineAvailable(collectionId: String): Single<Boolean>
}
