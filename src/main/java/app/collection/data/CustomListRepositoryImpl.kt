/*
 * Keeps user-created recipe collections in sync between a remote API and a local database. Every
 * network operation first loads the home document through homeRepository.reloadOnError(), casts
 * its links to OrganizeLorneTroDto and builds the custom-list base URL, appending collection or
 * recipe ids as path segments. Server responses are checked for content and mapped through
 * toCollectionMapper. The database is written only after the server call succeeds, so a failed
 * request leaves local data untouched. Reads with fromNetwork true do this fetch-and-save first
 * and then hand over to a database observation.
 */
package app.collection.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import app.collection3.CreatedCollectionRepository
import app.mapper.CollectionDtoToCollectionMapper
import com.evromex.android.foundation.data.home.organize.OrganizeLorneTroDto
import com.evromex.android.myrecipes.data.models.CustomListRequestDto
import com.garrorio.datacomponents.android.network.home.buildUrl
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import dto.validation.filterValidCollections
import dto.validation.isValidCollection
import network.home.ScsHomeSource
import recipe.api.MyRecipesApi
import recipes.paging.flatMapRecipeList
import recipes.paging.loadRemainingPages

internal class CustomListRepositoryImpl constructor(
    private val api: MyRecipesApi,
    private val toCollectionMapper: CollectionDtoToCollectionMapper,
    private val collectionDbDataSource: CollectionDbDataSource,
    private val homeRepository: ScsHomeSource
) : CreatedCollectionRepository {

    // Loads every page of custom lists and replaces the locally stored ones with them
    private fun fetchAllCustomLists(): Single<List<RecipeCollection>> {
        // The cast on links throws if the home document carries another link type, and that error
        // fails the returned Single.
        return homeRepository.reloadOnError()
            .flatMap { homeDto ->
                val url = (homeDto.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl()
                // The first page comes from the bare base URL, and loadRemainingPages is given a
                // lambda that fetches page N by appending ?page=N.
                val all = api.getCustomList(url)
                    .loadRemainingPages { page -> api.getCustomList("$url?page=$page") }
                // Invalid entries are filtered out before mapping, and the mapped list is emitted
                // only after saveCollections completes.
                all.flatMapRecipeList({ filterValidCollections(it.customLists) }, toCollectionMapper)
                    .flatMap { collections ->
                        collectionDbDataSource.saveCollections(RecipeCollection.CollectionType.CUSTOM, collections)
                            .toSingle { collections }
                    }
            }
    }

    override fun removeRecipeFromCollection(
        collectionId: String,
        recipeId: String
    ): Completable =
        homeRepository.reloadOnError().flatMapCompletable {
            // For collectionId 42 and recipeId 7 this calls base + "/42/recipes/7". Null content
            // fails with "invalid response", so the local removal is skipped.
            api.removeCustomList((it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl() + "/$collectionId/recipes/$recipeId")
                .map { response ->
                    if (response.content == null) throw Exception("invalid response")
                    response
                }
                .flatMapCompletable { collectionDbDataSource.removeRecipeFromCollection(collectionId, recipeId) }
        }

    override fun clearCustomLists(): Completable {
        // Only touches the database and makes no network call.
        return collectionDbDataSource.deleteCollections(RecipeCollection.CollectionType.CUSTOM)
    }

    override fun getCustomLists(fromNetwork: Boolean): Flowable<List<RecipeCollection>> {
        return when (fromNetwork) {
            // The fetched list is discarded, and callers get the database observation, which
            // starts only after fetch and save finish. A fetch error ends the stream before any
            // local emission.
            true -> fetchAllCustomLists().ignoreElement().andThen(getCustomLists(false))
            false -> collectionDbDataSource.observeCollections(RecipeCollection.CollectionType.CUSTOM)
        }
    }

    override fun deleteCustomList(collectionId: String): Completable {
        return homeRepository.reloadOnError().flatMapCompletable {
            // The local collection is removed only after the server replies with non-null content.
            api.deleteCustomList((it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl() + "/$collectionId")
                .map { response ->
                    if (response.content == null) throw Exception("invalid response")
                    response
                }
                .flatMapCompletable {
                    collectionDbDataSource.removeCollection(collectionId)
                }
        }
    }

    override fun createCustomList(collectionTitle: String): Single<String> =
        homeRepository.reloadOnError().flatMap {
            // The request body carries only the title and is sent to the bare base URL.
            api.updateCustomList(
                url = (it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl(),
                collection = CustomListRequestDto(title = collectionTitle)
            ).flatMap { response ->
                if (!isValidCollection(response.content)) {
                    // A response that fails isValidCollection short-circuits with an error, so
                    // nothing is saved.
                    return@flatMap (Single.error(Exception("invalid response")))
                }
                val collection: RecipeCollection =
                    toCollectionMapper.map(response.content!!)
                // Emits the new collection id only after the save, so callers can look it up
                // locally straight away.
                collectionDbDataSource.saveCollection(collection)
                    .toSingleDefault(collection.collectionId)
            }
        }

    override fun setOfflineAvailability(
        collectionId: String,
        offlineAvailable: Boolean
    ): Completable =
        collectionDbDataSource.setOfflineAvailable(collectionId, offlineAvailable).onErrorComplete()

    override fun renameCustomList(collectionId: String, newTitle: String): Completable =
        homeRepository.reloadOnError().flatMapCompletable {
            // Sends only the new title, then stores the full collection the server returns instead
            // of patching the local title.
            api.createCustomList(
                (it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl() + "/$collectionId",
                CustomListRequestDto(title = newTitle)
            ).map { response ->
                if (response.content == null) throw Exception("invalid response")
                response
            }.flatMapCompletable {
                collectionDbDataSource.saveCollection(toCollectionMapper.map(it.content!!))
            }
        }

    override fun getCustomList(
        collectionId: String,
        fromNetwork: Boolean
    ): Flowable<List<RecipeCollection>> {
        return when (fromNetwork) {
            true -> homeRepository.reloadOnError().flatMap {
                // The fetched collection is saved before being zipped with the locally stored
                // offline flag.
                api.getCustomListCollection((it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl() + "/$collectionId")
                    .map(toCollectionMapper::map)
                    .flatMap {
                        collectionDbDataSource.saveCollection(it).andThen(Single.just(it))
                    }.zipWith(collectionDbDataSource.isOfflineAvailable(collectionId),
                        // keeps the locally stored offline flag on the fetched collection
                        { t1, t2 ->
                            t1.copy(offlineAvailable = t2).apply {
                                // copy() is followed by addAll(t1), so the new instance also holds
                                // t1's elements. This zipped value is dropped by flatMapPublisher
                                // below.
                                addAll(t1)
                            }
                        }
                    )
            }.flatMapPublisher {
                // After the save, the stream switches to observing this collection in the
                // database, so emissions come from local data.
                getCustomList(collectionId, false)
            }
            false -> collectionDbDataSource.observeCollection(collectionId)
        }
    }

    override fun addRecipesToCustomList(
        collectionId: String,
        recipeIds: List<String>
    ): Completable =
        homeRepository.reloadOnError().flatMapCompletable {
            // The body carries only recipeIds, and the collection saved locally is the server's
            // returned version.
            api.createCustomList(
                url = (it.links as OrganizeLorneTroDto).organizeApiCustomList.buildUrl() + "/$collectionId",
                collection = CustomListRequestDto(recipeIds = recipeIds)
            ).map { response ->
                if (response.content == null) throw Exception("invalid response")
                response
            }
                .flatMapCompletable {
                    collectionDbDataSource.saveCollection(toCollectionMapper.map(it.content!!))
                }
        }

    override fun searchCustomLists(searchText: String): Flowable<List<Recipe>> {
        // Searches stored CUSTOM collections only, with no network call.
        return collectionDbDataSource.searchCollections(
            searchText,
            RecipeCollection.CollectionType.CUSTOM
        )
    }
}
