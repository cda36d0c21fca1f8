/*
 * Keeps a local shopping-list database as the store the UI observes, and mirrors each change to a
 * remote pantry API. Every user mutation writes locally first and then tries the matching remote
 * call, swallowing any failure so the unsynced rows stay flagged in the database. sync() replays
 * those flagged deletions, additions, edits and ownership changes in a fixed order, then downloads
 * the server list and saves it locally. Endpoint URLs are read per call from the link object of a
 * ScsHomeSource, and the two order methods return a landing URL, or an empty string when there is
 * nothing to order.
 */
package app.shoppinglist.mapping

import app.analytics.EventLogger
import app.data.config.ApiException
import app.data.config.HttpError
import app.data.market.MarketCountryRepository
import com.garrorio.datacomponents.android.network.home.buildUrl
import app.shoppinglist.data.ShoppingListLocalDataSource
import app.shoppinglist.domain.AdditionalItemModificationModel
import app.shoppinglist.domain.IngredientSelectionModel
import app.shoppinglist.domain.ServiceUnavailableException
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ShoppingListDefaults
import app.shoppinglist.domain.ShoppingListRecipeModel
import app.shoppinglist.domain.ShoppingListRepository
import com.evromex.android.foundation.data.home.northfork.NorthforkLorneTroDto
import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListLorneTroDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemDto
import com.evromex.android.shoppinglist.data.AddAdditionalItemResponseDto
import com.evromex.android.shoppinglist.data.AddRecipeRequestDto
import com.evromex.android.shoppinglist.data.AddRecipeWithSourceRequestDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemDto
import com.evromex.android.shoppinglist.data.EditAdditionalItemsDto
import com.evromex.android.shoppinglist.data.ItemOwnershipDto
import com.evromex.android.shoppinglist.data.OrderIngredientsErrorResponseDto
import com.evromex.android.shoppinglist.data.RecipeWithSourceItemDto
import com.evromex.android.shoppinglist.data.RemoveAdditionalItemsRequestDto
import com.evromex.android.shoppinglist.data.RemoveRecipeInstancesRequestDto
import com.evromex.android.shoppinglist.data.SetAdditionalItemsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.SetIngredientsIsOwnedStateRequestDto
import com.evromex.android.shoppinglist.data.ShoppingListDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import network.home.ScsHomeSource
import retrofit2.HttpException
import java.util.Locale

/**
 * homeRepository supplies the pantry links behind every shopping-list endpoint, while
 * northforkHomeRepository is read only by orderNorthfork; the Whisk order goes to the fixed
 * orderIngredientWithServiceWhiskUrl instead of a link.
 */
class ShoppingListRepositoryImpl(
    private val api: ShoppingListApi,
    private val whiskApi: WhiskOrderApi,
    private val northforkApi: NorthforkOrderApi,
    private val homeRepository: ScsHomeSource,
    private val northforkHomeRepository: ScsHomeSource,
    private val orderIngredientWithServiceWhiskUrl: String,
    private val marketCountryRepository: MarketCountryRepository,
    private val dbDataSource: ShoppingListLocalDataSource,
    private val mapper: ShoppingListMapper,
    private val additionalItemMapper: AdditionalItemMapper,
    private val eventTracker: EventLogger,
) : ShoppingListRepository {

    /**
     * distinctUntilChanged drops a re-emission equal to the previous list, and only the first
     * stored list is used, so subscribers get the empty default rather than nothing while the
     * table holds no list.
     */
    override fun observeShoppingList(): Flowable<ShoppingList> =
        dbDataSource
            .observeShoppingLists()
            .distinctUntilChanged()
            .map { items -> FirstItemOrEmpty.firstOrEmpty(items) }

    // ---- Local mutations -----------------------------------------------------------------

    override fun addRecipe(item: ShoppingListRecipeModel): Completable =
        dbDataSource.addRecipe(item)
            .flatMapCompletable { created -> addRecipesRemote(listOf(created)) }
            .onErrorComplete()

    /**
     * The local delete yields the removed recipe, whose remote id drives the server request;
     * onErrorComplete hides both local and remote failures, so callers always see completion.
     */
    override fun deleteRecipe(item: ShoppingListRecipeModel): Completable =
        dbDataSource.deleteRecipe(item.recipeId)
            .flatMapCompletable { recipe -> deleteRecipesRemote(listOf(recipe)) }
            .onErrorComplete()

    /**
     * Every instance with this recipeId is marked for deletion before the remote call, so if the
     * server call fails the marks remain and syncRecipesMarkedForDeletion sends them again on the
     * next sync.
     */
    override fun removeRecipeInstances(item: ShoppingListRecipeModel): Completable =
        dbDataSource.markRecipesForDeletionByRecipeId(item.recipeId)
            .flatMapCompletable { recipes -> deleteRecipesRemote(recipes) }
            .onErrorComplete()

    /**
     * The locally created item is sent by name, and the server response is written back against
     * its localId so the row gains its server identity.
     */
    override fun addAdditionalItem(itemValue: String): Completable =
        dbDataSource.addAdditionalItem(itemValue)
            .flatMapCompletable { created -> addAdditionalItemsRemote(listOf(created)) }
            .onErrorComplete()

    /**
     * The edit is flagged as synced only after the remote edit succeeds; a failed call leaves the
     * row for syncEditAdditionalItems.
     */
    override fun editAdditionalItem(item: AdditionalItemModificationModel): Completable =
        dbDataSource.updateAdditionalItem(item)
            .andThen(editAdditionalItemsRemote(listOf(item)))
            .onErrorComplete()

    /**
     * Marking for deletion comes first, so a failed remote delete still hides the item locally
     * until syncDeleteAdditionalItems succeeds and removes the row.
     */
    override fun removeAdditionalItem(item: AdditionalItemModificationModel): Completable =
        dbDataSource.markAdditionalItemForDeletion(item.localId)
            .andThen(deleteAdditionalItemsRemote(listOf(item)))
            .onErrorComplete()

    /**
     * The local owned state changes at once, and the ingredients are marked owned-synced only
     * after the server accepts the change.
     */
    override fun setIngredientsOwned(item: IngredientSelectionModel): Completable =
        dbDataSource.updateIngredientsOwned(item)
            .andThen(setIngredientsOwnedRemote(listOf(item)))
            .onErrorComplete()

    /**
     * Same order as setIngredientsOwned: local change, then the remote call, then the synced flag,
     * with every error swallowed.
     */
    override fun setAdditionalItemOwned(item: AdditionalItemModificationModel): Completable =
        dbDataSource.markAdditionalItemOwned(item)
            .andThen(setAdditionalItemsOwned(listOf(item)))
            .onErrorComplete()

    /**
     * Everything is marked for deletion locally, and then the helper sends the server's clear
     * request to the shopping-list home URL; errors from either step are swallowed.
     */
    override fun clearShoppingList(): Completable =
        dbDataSource.markAllForDeletion()
            .andThen(fetchShoppingListHome())
            .onErrorComplete()

    // ---- Reads ---------------------------------------------------------------------------

    override fun fetchShoppingListText(): Single<String> =
        homeRepository.pantryLinks()
            .flatMap { home ->
                api.getShoppingListText(
                    url = home.shoppingListHome.buildUrl(),
                    filterItemsOnType = FILTER_ITEMS_ON_TYPE_CATEGORY_FILTER,
                )
            }

    // ---- Sync engine ---------------------------------------------------------------------

    override fun sync(): Completable =
        // loadAndSyncRecipesMarkedForDeletion
        syncRecipesMarkedForDeletion().handleSyncError("loadAndSyncRecipesMarkedForDeletion")
            // loadAndSyncRecipesIsSyncedAddStateFalse
            .andThen(syncAddRecipes().handleSyncError("loadAndSyncRecipesIsSyncedAddStateFalse"))
            // syncDeleteAdditionalItems
            .andThen(syncDeleteAdditionalItems().handleSyncError("syncDeleteAdditionalItems"))
            // syncAddAdditionalItems
            .andThen(syncAddAdditionalItems().handleSyncError("syncAddAdditionalItems"))
            // syncEditAdditionalItems
            .andThen(syncEditAdditionalItems().handleSyncError("syncEditAdditionalItems"))
            // syncIsOwnedStates
            .andThen(syncIsOwnedStates().handleSyncError("syncIsOwnedStates"))
            // fetchShoppingList
            .andThen(Completable.defer { fetchShoppingList() })
            .doOnEvent { eventTracker.setTag(TAG_SHOPPING_LIST_SYNC_STEP, "") }

    /**
     * Resets local data only; no request reaches the server.
     */
    override fun clear(): Completable = dbDataSource.resetShoppingLists()

    // ---- Orders --------------------------------------------------------------------------

    override fun orderNorthfork(): Single<String> =
        fetchShoppingListHomeCall()
            .map { it.toNorthforkRequest() }
            .flatMap { request ->
                if (request.ingredients.isNullOrEmpty()) {
                    // A null or empty ingredient list returns an empty URL without touching the
                    // network.
                    Single.just("")
                } else {
                    // Links come from the Northfork home source, and only the landingUrl of the
                    // order response is returned; errors pass through unmapped, unlike orderWhisk.
                    northforkHomeRepository.northforkLinks()
                        .flatMap { home ->
                            northforkApi.orderIngredientsNorthfork(
                                url = home.orderIngredientsNorthfork.buildUrl(),
                                body = request,
                            )
                        }
                        .map { it.landingUrl }
                }
            }

    /**
     * The request is built from the server shopping list, so unsynced local changes are not part
     * of the order.
     */
    override fun orderWhisk(): Single<String> =
        fetchShoppingListHomeCall()
            .map {
                // The country code comes from the market repository, while the language is the
                // device default locale's language code, for example "en".
                it.toWhiskRequest(
                    marketReadableCountryCode = marketCountryRepository.countryCode(),
                    language = Locale.getDefault().language,
                )
            }
            .flatMap { request ->
                if (request.isEmptyRequest()) {
                    // Nothing to order yields an empty URL and no Whisk call.
                    Single.just("")
                } else {
                    // A 400 whose body carries the invalid-arguments code becomes
                    // ServiceUnavailableException in mapOrderError; any other error is re-emitted
                    // as is.
                    whiskApi.orderIngredientsWhisk(orderIngredientWithServiceWhiskUrl, request)
                        .map { it.landingUrl }
                        .onErrorResumeNext { mapOrderError(it) }
                }
            }

    /**
     * Goes straight to the server with no local write and no onErrorComplete, so errors reach the
     * caller.
     */
    override fun addRecipeWithSource(recipeId: String, source: String?): Completable =
        homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                val url = home.shoppingListAddRecipes.buildUrl()
                // A non-null, non-empty source selects the request that carries the source; a null
                // or empty one falls back to the plain add request.
                if (!source.isNullOrEmpty()) {
                    api.addRecipeWithSource(
                        url = url,
                        body = AddRecipeWithSourceRequestDto(
                            recipeIds = listOf(
                                RecipeWithSourceItemDto(
                                    recipeId = recipeId,
                                    recipeSource = source,
                                ),
                            ),
                        ),
                    )
                } else {
                    // The add response is dropped by ignoreElement, so no returned ids are stored
                    // locally on this path.
                    api.addRecipe(
                        url = url,
                        body = AddRecipeRequestDto(listOf(recipeId)),
                    )
                        .ignoreElement()
                }
            }

    // ---- Private remote/local orchestrations ---------------------------------------------

    private fun syncDeleteAdditionalItems(): Completable =
        dbDataSource.observeAdditionalItemsMarkedForDeletion()
            .flatMapCompletable { items -> deleteAdditionalItemsRemote(items) }

    /**
     * Unlike the two recipe syncs there is no empty-list check here, so each emitted list, even an
     * empty one, is sent to the server.
     */
    private fun syncAddAdditionalItems(): Completable {
        return dbDataSource.observeAdditionalItemsNotSyncedAdd()
            .flatMapCompletable { items -> addAdditionalItemsRemote(items) }
    }

    /**
     * Sends each emitted list of pending edits and marks those items synced once the server
     * accepts them.
     */
    private fun syncEditAdditionalItems(): Completable {
        return dbDataSource.observeAdditionalItemsNotSyncedEdit()
            .flatMapCompletable { items -> editAdditionalItemsRemote(items) }
    }

    /**
     * Additional items and ingredients are synced by separate streams, each flagging its own rows
     * after its remote call succeeds.
     */
    private fun syncIsOwnedStates(): Completable {
        val additional = dbDataSource.observeAdditionalItemsNotSyncedIsOwned()
            .flatMapCompletable { items -> setAdditionalItemsOwned(items) }

        val ingredients = dbDataSource.observeIngredientsNotOwnedSynced()
            .flatMapCompletable { items -> setIngredientsOwnedRemote(items) }

        // merge subscribes to both streams and completes only when both have; an error from either
        // one ends the merged Completable with that error.
        return Completable.merge(listOf(additional, ingredients))
    }

    /**
     * An empty pending list completes at once, so no request is made when nothing waits to be
     * added.
     */
    private fun syncAddRecipes(): Completable =
        dbDataSource.observeRecipesNotSyncedAdd()
            .flatMapCompletable { recipes ->
                if (recipes.isEmpty()) Completable.complete()
                else addRecipesRemote(recipes)
            }

    /**
     * Runs first in sync, and an empty list skips the server call just as in syncAddRecipes.
     */
    private fun syncRecipesMarkedForDeletion(): Completable =
        dbDataSource.observeRecipesMarkedForDeletion()
            .flatMapCompletable { recipes ->
                if (recipes.isEmpty()) Completable.complete()
                else deleteRecipesRemote(recipes)
            }

    /**
     * The server list is mapped to the domain model and saved locally. Its own handleSyncError
     * means a client error here is logged and swallowed. sync wraps it in defer so the request is
     * built only after every earlier step has completed.
     */
    private fun fetchShoppingList(): Completable =
        fetchShoppingListHomeCall()
            .map { mapper.mapShoppingList(it) }
            .flatMapCompletable { dbDataSource.saveShoppingList(it) }
            .handleSyncError("fetchShoppingList")

    /**
     * Sends the catalog recipeIds in one request and then stores the returned instance ids against
     * the local rows.
     */
    private fun addRecipesRemote(recipes: List<ShoppingListRecipeModel>): Completable {
        val recipeIds = recipes.map { it.recipeId }
        return homeRepository.pantryLinks()
            .flatMap { home ->
                api.addRecipe(
                    url = home.shoppingListAddRecipes.buildUrl(),
                    body = AddRecipeRequestDto(recipeIds = recipeIds),
                )
            }
            .flatMapCompletable { response ->
                val remoteIds = response.recipeItems.map { it.id }
                // Remote and local ids are passed as two parallel lists, so they pair by position:
                // recipes with localIds [L1, L2] and response items [R1, R2] give L1→R1 and L2→R2.
                val localIds = recipes.map { it.localId }
                dbDataSource.assignRecipeIds(remoteIds, localIds)
            }
    }

    /**
     * Each selection can cover several ingredient items, so all their localIds are flattened into
     * one list and marked synced after the remote call succeeds.
     */
    private fun setIngredientsOwnedRemote(items: List<IngredientSelectionModel>): Completable {
        return setIngredientsOwnedCall(items)
            .andThen(dbDataSource.markIngredientsIsOwnedSynced(items.flatMap { it.ingredientItemIds.map { e -> e.localId } }))
    }

    /**
     * Wraps the remote owned-state call and flags the items' localIds as synced only once it
     * succeeds.
     */
    private fun setAdditionalItemsOwned(items: List<AdditionalItemModificationModel>): Completable {
        return setAdditionalItemsOwnedRemote(items)
            .andThen(dbDataSource.markAdditionalItemsIsOwnedSynced(items.map { e -> e.localId }))
    }

    /**
     * Issues the server's clear request on the shopping-list home URL; only clearShoppingList
     * calls it.
     */
    private fun fetchShoppingListHome(): Completable =
        homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.clearShoppingList(url = home.shoppingListHome.buildUrl())
            }

    /**
     * Uses the instance id assigned by assignRecipeIds, not recipeId, for both the remote request
     * and the local removal, and removes the rows locally only after the server call succeeds.
     */
    private fun deleteRecipesRemote(recipes: List<ShoppingListRecipeModel>): Completable {
        val recipeIds = recipes.map { it.id }
        return homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.removeRecipeInstances(
                    url = home.removeRecipe.buildUrl(),
                    body = RemoveRecipeInstancesRequestDto(recipeIds),
                )
            }
            .andThen(dbDataSource.removeRecipes(recipeIds))
    }

    /**
     * The items are flagged as edit-synced by localId only after the server accepts the new names.
     */
    private fun editAdditionalItemsRemote(items: List<AdditionalItemModificationModel>): Completable {
        return editAdditionalItemsCall(items)
            .andThen(dbDataSource.markAdditionalItemsSyncedEdit(items.map { e -> e.localId }))
    }

    private fun deleteAdditionalItemsRemote(items: List<AdditionalItemModificationModel>): Completable {
        // ingredientId keys the remote request, localId the local removal.
        val ingredientIds = items.map { it.ingredientId }
        // The local rows are deleted only after the remote removal succeeds, so a failure keeps
        // them marked for the next sync.
        return homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.removeAdditionalItems(
                    url = home.removeAdditionalItems.buildUrl(),
                    body = RemoveAdditionalItemsRequestDto(ingredientIds),
                )
            }
            .andThen(dbDataSource.deleteAdditionalItems(items.map { it.localId }))
    }

    /**
     * Only names go to the server. The mapped response items are upserted together with the
     * original localIds, so pending local rows are matched to what the server created.
     */
    private fun addAdditionalItemsRemote(items: List<AdditionalItemModificationModel>): Completable =
        addAdditionalItemsCall(items.map { it.name })
            .flatMapCompletable { response ->
                dbDataSource.upsertAdditionalItems(
                    additionalItems = additionalItemMapper.mapList(response.additionalItems),
                    localIds = items.map { e -> e.localId },
                )
            }

    // ---- Private HTTP calls (direct) ----------------------------------------------------

    private fun fetchShoppingListHomeCall(): Single<ShoppingListDto> =
        homeRepository.pantryLinks()
            .flatMap { home ->
                api.getShoppingList(url = home.shoppingListHome.buildUrl())
            }

    /**
     * Each selection expands into one ownership entry per ingredient item, all sharing its isOwned
     * and ownedTimestamp. For example, two selections holding 3 and 1 item ids send 4 entries. The
     * server key is the item's ingredientId.
     */
    private fun setIngredientsOwnedCall(items: List<IngredientSelectionModel>): Completable =
        homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.setIngredientsOwnedState(
                    url = home.setIngredientsIsOwnedState.buildUrl(),
                    body = SetIngredientsIsOwnedStateRequestDto(
                        items.flatMap { selection ->
                            selection.ingredientItemIds.map { itemId ->
                                ItemOwnershipDto(
                                    id = itemId.ingredientId,
                                    isOwned = selection.isOwned,
                                    ownedTimestamp = selection.ownedTimestamp,
                                )
                            }
                        },
                    ),
                )
            }

    /**
     * One ownership entry per item, keyed by ingredientId with the item's own isOwned and
     * timestamp.
     */
    private fun setAdditionalItemsOwnedRemote(items: List<AdditionalItemModificationModel>): Completable =
        homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.setAdditionalItemsOwnedState(
                    url = home.setAdditionalItemsIsOwnedState.buildUrl(),
                    body = SetAdditionalItemsIsOwnedStateRequestDto(
                        items.map { item ->
                            ItemOwnershipDto(
                                id = item.ingredientId,
                                isOwned = item.isOwned,
                                ownedTimestamp = item.ownedTimestamp,
                            )
                        },
                    ),
                )
            }

    /**
     * Each edit pairs the server-side ingredientId with the new name; localId is not sent.
     */
    private fun editAdditionalItemsCall(items: List<AdditionalItemModificationModel>): Completable =
        homeRepository.pantryLinks()
            .flatMapCompletable { home ->
                api.editAdditionalItems(
                    url = home.editAdditionalItems.buildUrl(),
                    body = EditAdditionalItemsDto(
                        items.map { EditAdditionalItemDto(it.ingredientId, it.name) },
                    ),
                )
            }

    /**
     * All names go in a single request, and the response lists the created items for
     * addAdditionalItemsRemote.
     */
    private fun addAdditionalItemsCall(names: List<String>): Single<AddAdditionalItemResponseDto> =
        homeRepository.pantryLinks()
            .flatMap { home ->
                api.addAdditionalItem(url = home.addAdditionalItems.buildUrl(), body = AddAdditionalItemDto(names))
            }

    // ---- Error handling & mapping --------------------------------------------------------

    private fun Completable.handleSyncError(tag: String): Completable =
        doOnError { throwable ->
            val code = (throwable as? ApiException)?.errorCode
            // Offline and timeout failures are not tagged or logged, but they still fall through
            // to the filter below.
            if (code != ApiException.ErrorCode.OFFLINE_OR_TIMEOUT) {
                // The step tag records which sync stage failed before the error is logged; sync's
                // doOnEvent overwrites the tag whenever the whole chain terminates.
                eventTracker.setTag(TAG_SHOPPING_LIST_SYNC_STEP, "$tag error")
                eventTracker.logError(TAG_SHOPPING_LIST_SYNC, throwable)
            }
        }.onErrorResumeNext { ClientErrorFilter.filterClientError(it) }

    /**
     * A CLIENT_ERROR becomes completion, so sync moves on to the next step. Any other error,
     * including offline, is re-emitted, and because the steps are chained with andThen, every
     * later step and the final fetch are skipped.
     */
    private object ClientErrorFilter {
        fun filterClientError(throwable: Throwable): Completable =
            if ((throwable as? ApiException)?.errorCode == ApiException.ErrorCode.CLIENT_ERROR) {
                Completable.complete()
            } else {
                Completable.error(throwable)
            }
    }

    /**
     * Only a Whisk order error that wraps an HTTP 400 is inspected; everything else is returned
     * unchanged.
     */
    private fun mapOrderError(e: Throwable): Single<String> {
        val httpCause = (e as? ApiException)?.cause
        // The HTTP status is read from the cause of an ApiException, so a bare HttpException, or
        // an ApiException with another cause, is not treated as a bad request.
        val isHttpBadRequest = httpCause is HttpException && httpCause.code() == 400
        if (isHttpBadRequest) {
            // The raw body is read through HttpError from the same throwable; if it is not an
            // HttpError, the body is null and the original error is kept.
            val errorHttpBody = (e as? HttpError)?.errorHttpBody
            val errorDto = errorHttpBody?.let { body ->
                val adapter = Moshi.Builder()
                    .add(KotlinJsonAdapterFactory())
                    .build()
                    .adapter(OrderIngredientsErrorResponseDto::class.java)
                // Malformed or mismatched JSON yields null instead of throwing, which also leads
                // back to the original error.
                runCatching { adapter.fromJson(body) }.getOrNull()
            }
            // Only this exact error code from the body turns a 400 into
            // ServiceUnavailableException.
            if (errorDto?.code == INVALID_ARGUMENTS_ERROR_CODE) {
                return Single.error(ServiceUnavailableException())
            }
        }
        return Single.error(e)
    }

    /**
     * Keys for logging and for matching server error codes, plus the type filter passed when
     * fetching the list as text.
     */
    companion object {
        /**
         * Tag key holding the name of the failing sync step.
         */
        private const val TAG_SHOPPING_LIST_SYNC_STEP = "shopping_list_sync_step"
        /**
         * Tag under which sync errors are logged.
         */
        private const val TAG_SHOPPING_LIST_SYNC = "shopping_list_sync"
        /**
         * Error code in a Whisk 400 body that is turned into ServiceUnavailableException.
         */
        private const val INVALID_ARGUMENTS_ERROR_CODE = "common.invalidArguments"
        /**
         * Value sent as filterItemsOnType in fetchShoppingListText.
         */
        private const val FILTER_ITEMS_ON_TYPE_CATEGORY_FILTER = "category"
    }

    /**
     * The links are cast with as, so if a home of another link type arrives, the Single fails with
     * ClassCastException.
     */
    private fun ScsHomeSource.pantryLinks(): Single<ShoppingListLorneTroDto> =
        reloadOnError().map { it.links as ShoppingListLorneTroDto }

    /**
     * Same unchecked cast, to the Northfork link type, and it fails in the same way on a mismatch.
     */
    private fun ScsHomeSource.northforkLinks(): Single<NorthforkLorneTroDto> =
        reloadOnError().map { it.links as NorthforkLorneTroDto }

    /**
     * Only the first stored list is exposed; any later lists are ignored, and an empty result maps
     * to the default empty ShoppingList.
     */
    private object FirstItemOrEmpty {
        fun firstOrEmpty(items: List<ShoppingList>): ShoppingList =
            items.firstOrNull() ?: ShoppingListDefaults.empty()
    }
}
