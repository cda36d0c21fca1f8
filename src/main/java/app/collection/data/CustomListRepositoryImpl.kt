package app.collection.data

import Fg.b_2
import Fg.i_2
import Fg.w_2
import app.collection3.CreatedCollectionRepository
import app.mapper.CollectionDtoToCollectionMapper
import com.evromex.android.myrecipes.data.models.CustomListRequestDto
import cookbook.model.RecipeCollection
import dto.validation.filterValidCollections
import dto.validation.isValidCollection
import network.home.ScsHomeSource
import recipe.api.MyRecipesApi
import recipes.paging.flatMapRecipeList
import recipes.paging.loadRemainingPages
import url.buildUrl

internal class CustomListRepositoryImpl constructor(
    private val api: MyRecipesApi,
    private val toCollectionMapper: CollectionDtoToCollectionMapper,
    private val collectionDbDataSource: CollectionDbDataSource,
    private val homeRepository: ScsHomeSource
) : CreatedCollectionRepository {

    // Loads every page of custom lists and replaces the locally stored ones with them
    private fun fetchAllCustomLists(): w_2<List<RecipeCollection>> {
        return homeRepository.reloadOnError()
            .r { homeDto ->
                val url = homeDto.links.organizeApiCustomList.buildUrl()
                val all = api.getCustomList(url)
                    .loadRemainingPages { page -> api.getCustomList("$url?page=$page") }
                // Invalid lists are dropped before mapping, so they are neither returned nor
                // saved.
                all.flatMapRecipeList({ it.customLists.filterValidCollections() }, toCollectionMapper)
                    .r { collections ->
                        collectionDbDataSource.saveCollections(RecipeCollection.CollectionType.CUSTOM, collections)
                            .a0 { collections }
                    }
            }
    }

    override fun removeRecipeFromCollection(
        collectionId: String,
        recipeId: String
    ): b_2 =
        homeRepository.reloadOnError().s {
            // A response without content fails the chain, so the recipe is removed from the local
            // store only after the server returns a body.
            api.removeCustomList(it.links.organizeApiCustomList.buildUrl() + "/$collectionId/recipes/$recipeId")
                .z { response ->
                    if (response.content == null) throw Exception("invalid response")
                    response
                }
                .s { collectionDbDataSource.removeRecipe(collectionId, recipeId) }
        }

    override fun clearCustomLists(): b_2 {
        // This clears only the locally stored custom lists and makes no server call.
        return collectionDbDataSource.clearCollections(RecipeCollection.CollectionType.CUSTOM)
    }

    override fun getCustomLists(fromNetwork: Boolean): i_2<List<RecipeCollection>> {
        return when (fromNetwork) {
            // The getCustomLists(false) argument is evaluated before h is called, so the local
            // query is built on every network request, whether or not it gets used.
            true -> fetchAllCustomLists().x().h(getCustomLists(false))
            false -> collectionDbDataSource.getCollections(RecipeCollection.CollectionType.CUSTOM)
        }
    }

    override fun deleteCustomList(collectionId: String): b_2 {
        return homeRepository.reloadOnError().s {
            // The local collection is deleted only after the server answers with content.
            api.deleteCustomList(it.links.organizeApiCustomList.buildUrl() + "/$collectionId")
                .z { response ->
                    if (response.content == null) throw Exception("invalid response")
                    response
                }
                .s {
                    collectionDbDataSource.deleteCollection(collectionId)
                }
        }
    }

    override fun createCustomList(collectionTitle: String): w_2<String> =
        homeRepository.reloadOnError().r {
            api.updateCustomList(
                url = it.links.organizeApiCustomList.buildUrl(),
                customListRequestDto = CustomListRequestDto(title = collectionTitle)
            ).r { response ->
                if (!response.content.isValidCollection()) {
                    return@r (w_2.p(Exception("invalid response")))
                }
                val collection: RecipeCollection =
                    toCollectionMapper.toCollection(response.content!!)
                collectionDbDataSource.save(collection)
                    .b0(collection.collectionId)
            }
        }

    override fun setOfflineAvailability(
        collectionId: String,
        offlineAvailable: Boolean
    ): b_2 =
        collectionDbDataSource.updateOfflineAvailability(collectionId, offlineAvailable).K()

    override fun renameCustomList(collectionId: String, newTitle: String): b_2 =
        homeRepository.reloadOnError().s {
            api.createCustomList(
                it.links.organizeApiCustomList.buildUrl() + "/$collectionId",
                CustomListRequestDto(title = newTitle)
            ).z { response ->
                if (response.content == null) throw Exception("invalid response")
                response
            }.s {
                // The stored collection is replaced with the server's version, not patched locally
                // with the new title.
                collectionDbDataSource.save(toCollectionMapper.toCollection(it.content!!))
            }
        }

    override fun getCustomList(
        collectionId: String,
        fromNetwork: Boolean
    ): i_2<RecipeCollection> {
        return when (fromNetwork) {
            true -> homeRepository.reloadOnError().r {
                api.getCustomListCollection(it.links.organizeApiCustomList.buildUrl() + "/$collectionId")
                    .z(toCollectionMapper::toCollection)
                    .r {
                        collectionDbDataSource.save(it).k(w_2.y(it))
                    }.U(collectionDbDataSource.getOfflineAvailability(collectionId),
                        // keeps the locally stored offline flag on the fetched collection
                        { t1, t2 ->
                            t1.copy(offlineAvailable = t2).apply {
                                addAll(t1)
                            }
                        }
                    )
            }.v {
                // The local read is built only when this block runs, and it returns the stored
                // copy of the collection.
                getCustomList(collectionId, false)
            }
            false -> collectionDbDataSource.getCollection(collectionId)
        }
    }

    override fun addRecipesToCustomList(
        collectionId: String,
        recipeIds: List<String>
    ): b_2 =
        homeRepository.reloadOnError().s {
            api.createCustomList(
                url = it.links.organizeApiCustomList.buildUrl() + "/$collectionId",
                customListRequestDto = CustomListRequestDto(recipeIds = recipeIds)
            ).z { response ->
                if (response.content == null) throw Exception("invalid response")
                response
            }
                .s {
                    // The local copy is overwritten with the collection the server returns after
                    // the recipes are added.
                    collectionDbDataSource.save(toCollectionMapper.toCollection(it.content!!))
                }
        }

    override fun searchCustomLists(searchText: String): i_2<RecipeCollection> {
        // The search runs only on locally stored custom lists.
        return collectionDbDataSource.searchCollections(
            searchText,
            RecipeCollection.CollectionType.CUSTOM
        )
    }
}
