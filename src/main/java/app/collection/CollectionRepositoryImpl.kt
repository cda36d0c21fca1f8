/*
 * Keeps managed recipe collections in a local database in step with a remote API, and serves reads
 * by observing that database. Each remote call first resolves the home document through
 * reloadOnError. It then casts the document's links to OrganizeLorneTroDto and builds the
 * managed-list URL from them, appending a collection id when one is targeted. Refreshing calls
 * fetch and store the data, then switch to the database stream. Callers therefore receive stored
 * rows rather than the raw network response.
 */
package app.collection

import app.collection.data.CollectionDbDataSource
import app.collection4.SavedCollectionRepository
import app.mapper.CollectionDtoToCollectionMapper
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import dto.validation.filterValidCollections
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource
import recipe.api.MyRecipesApi
import recipes.paging.flatMapRecipeList
import recipes.paging.loadRemainingPages

class CollectionRepositoryImpl(
    private val api: MyRecipesApi,
    private val toCollectionMapper: CollectionDtoToCollectionMapper,
    private val collectionDbDataSource: CollectionDbDataSource,
    private val homeRepository: ScsHomeSource
) : SavedCollectionRepository {

    /**
     * Only local managed rows are deleted; the server is not contacted.
     */
    override fun clearManagedCollections(): Completable =
        collectionDbDataSource.deleteCollections(RecipeCollection.CollectionType.MANAGED)

    override fun loadManagedCollections(refresh: Boolean): Flowable<List<RecipeCollection>> =
        if (refresh) {
            // A refresh downloads every page of managed lists and stores them. It drops the
            // fetched value and calls itself with refresh=false, so the returned stream is always
            // the database observation.
            fetchManagedCollections()
                .ignoreElement()
                .andThen(loadManagedCollections(false))
        } else {
            // Emits again whenever stored managed collections change, so later refreshes reach
            // existing subscribers.
            collectionDbDataSource.observeCollections(RecipeCollection.CollectionType.MANAGED)
        }

    override fun getCollection(collectionId: String, fetchRemote: Boolean): Flowable<List<RecipeCollection>> =
        if (fetchRemote) {
            // The fetched collection is saved and combined with its stored offline flag, then
            // discarded in favour of the database stream for the same id.
            homeRepository.reloadOnError().flatMap {
                api.getCollection(
                    "${(it.links as OrganizeLorneTroDto).organizeApiManagedList.buildUrl()}/$collectionId"
                )
                    .map { dto -> toCollectionMapper.map(dto) }
                    .zipWith(collectionDbDataSource.isOfflineAvailable(collectionId), { collection, isOfflineAvailable ->
                        collectionDbDataSource.saveCollection(collection).blockingAwait()
                        // The copy takes its offlineAvailable value from the database, not from
                        // the response, and addAll is then called on it with the fetched
                        // collection.
                        collection.copy(offlineAvailable = isOfflineAvailable).also { res ->
                            res.addAll(collection)
                        }
                    })
            }.flatMapPublisher { getCollection(collectionId, fetchRemote = false) }
        } else {
            // No network call happens here; the stream reflects only what the database holds for
            // this id.
            collectionDbDataSource.observeCollection(collectionId)
        }

    /**
     * Search covers only locally stored managed collections, so it finds nothing that has not yet
     * been fetched and saved.
     */
    override fun searchCollections(searchText: String): Flowable<List<Recipe>> =
        collectionDbDataSource.searchCollections(searchText, RecipeCollection.CollectionType.MANAGED)

    override fun deleteCollection(collectionId: String): Completable =
        homeRepository.reloadOnError().flatMapCompletable {
            api.deleteManagedList(
                "${(it.links as OrganizeLorneTroDto).organizeApiManagedList.buildUrl()}/$collectionId"
            ).map {
                // A response with null content becomes an error, so the local row is removed only
                // after the server returns content.
                if (it.content == null) {
                    throw Exception("invalid response")
                }
                it
            }.flatMapCompletable {
                collectionDbDataSource.removeCollection(collectionId)
            }
        }

    //region private functions

    private fun fetchManagedCollections(): Single<List<RecipeCollection>> =
        homeRepository.reloadOnError().flatMap { home ->
            (home.links as OrganizeLorneTroDto).organizeApiManagedList.buildUrl().let { url ->
                api.getManagedList(url).loadRemainingPages { nextIndex ->
                    api.getManagedList("$url?page=$nextIndex")
                }
                    .flatMapRecipeList(
                        { collections -> filterValidCollections(collections.managedLists) },
                        toCollectionMapper
                    )
            }.flatMap { collections ->
                collectionDbDataSource.saveCollections(RecipeCollection.CollectionType.MANAGED, collections).toSingle {
                    // saveCollections has to complete first; toSingle then re-emits the same
                    // mapped list that was stored.
                    collections
                }
            }
        }

    //endregion
}
