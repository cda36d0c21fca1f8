/*
 * Keeps the shopping list in Realm and records, per row, which local changes still have to reach
 * the server. Each operation gets a Realm from realmProvider as a Single, reads or writes inside
 * executeTransaction, and converts rows with the injected mappers. Local edits clear a flag
 * (isSyncedAdd, isSyncedEdit, isSyncedIsOwned) or set markedForDeletion. The observe queries
 * return rows with such a pending flag, and the mark, assign and upsert calls set the flags back
 * once the server has answered. Rows are matched by localId for local state and by id for the
 * server's key.
 */
package app.shoppinglist.data

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.config2.RealmCascadeDelete
import app.config2.generateLocalId
import app.data.RealmChangesMapper
import app.data.RealmProvider
import app.shoppinglist.domain.AdditionalItemModificationModel
import app.shoppinglist.domain.IngredientSelectionModel
import app.shoppinglist.domain.RemoteAdditionalItem
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ShoppingListRecipeModel
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListIngredientDb
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRecipeDb
import io.realm.Realm
import io.realm.RealmResults

/**
 * Implements ShoppingListLocalDataSource on Realm. The mappers convert between the Db row classes
 * and the domain models in both directions.
 */
class ShoppingListRealmDataSource(
    private val realmProvider: RealmProvider,
    private val shoppingListDbToShoppingListMapper: ShoppingListDbMapper,
    private val shoppingListToShoppingListDbMapper: ShoppingListMapper,
    private val shoppingListIngredientDbMapper: ShoppingListIngredientMapper,
    private val additionalItemDbMapper: AdditionalItemMapper,
    private val recipeDbMapper: ShoppingListRecipeMapper,
) : ShoppingListLocalDataSource {
    /**
     * The localId lookups return the first matching row or null. localId exists from creation,
     * while id only arrives from the server, so local edits are keyed by localId.
     */
    private fun Realm.findAdditionalItemByLocalId(localId: String): ShoppingListAdditionalItemDb? =
        where(ShoppingListAdditionalItemDb::class.java)
            .equalTo("localId", localId)
            .findFirst()

    private fun Realm.findIngredientByLocalId(localId: String): ShoppingListIngredientDb? =
        where(ShoppingListIngredientDb::class.java)
            .equalTo("localId", localId)
            .findFirst()

    private fun Realm.findRecipeByLocalId(localId: String): ShoppingListRecipeDb? =
        where(ShoppingListRecipeDb::class.java)
            .equalTo("localId", localId)
            .findFirst()

    /**
     * Looks up a recipe row by the server id, which assignRecipeIds writes.
     */
    private fun Realm.findRecipeById(id: String): ShoppingListRecipeDb? =
        where(ShoppingListRecipeDb::class.java)
            .equalTo("id", id)
            .findFirst()

    /**
     * Several rows can share one recipeId, for example when addRecipe has copied a recipe, so this
     * returns all of them.
     */
    private fun Realm.findRecipesByRecipeId(recipeId: String): RealmResults<ShoppingListRecipeDb> =
        where(ShoppingListRecipeDb::class.java)
            .equalTo("recipeId", recipeId)
            .findAll()

    /**
     * Gives one snapshot, not a live stream: the query runs once and the rows are mapped to domain
     * models right away. field is a Realm field name given as a string, so a wrong name fails only
     * at run time.
     */
    private fun observeAdditionalItemsByFlag(field: String, value: Boolean): Single<List<AdditionalItemModificationModel>> =
        realmProvider.realm()
            .map { realm ->
                realm.where(ShoppingListAdditionalItemDb::class.java)
                    .equalTo(field, value)
                    .findAll()
                    .map(additionalItemDbMapper::toDomain)
            }

    // Items never synced are removed right away, synced ones are only flagged for deletion.
    private fun markAllAdditionalItemsForDeletion(): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    // Every item is visited, including ones that are already marked.
                    realm.where(ShoppingListAdditionalItemDb::class.java)
                        .findAll()
                        .forEach { additionalItem ->
                            if (!additionalItem.isSyncedAdd) {
                                // An item the server never received has nothing to delete
                                // remotely.
                                RealmCascadeDelete.instance.deleteCascade(additionalItem)
                            } else {
                                // The row stays so that observeAdditionalItemsMarkedForDeletion
                                // can report it for remote deletion.
                                additionalItem.markedForDeletion = true
                            }
                        }
                }
            }
            .ignoreElement()

    // Recipes never synced are removed right away, synced ones are only flagged for deletion.
    private fun markAllRecipesForDeletion(): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    realm.where(ShoppingListRecipeDb::class.java)
                        .findAll()
                        .forEach { recipeDb ->
                            if (!recipeDb.isSyncedAdd) {
                                RealmCascadeDelete.instance.deleteCascade(recipeDb)
                            } else {
                                recipeDb.markedForDeletion = true
                            }
                        }
                }
            }
            .ignoreElement()

    /**
     * Runs action once per localId inside a single transaction. action gets null when no row has
     * that localId, which is why callers use ?., and a duplicate localId runs it twice on the same
     * row.
     */
    private fun applyToAdditionalItems(
        localIds: List<String>,
        action: (ShoppingListAdditionalItemDb?) -> Unit,
    ): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    localIds.forEach { localId ->
                        action(realm.findAdditionalItemByLocalId(localId))
                    }
                }
            }
            .ignoreElement()

    // Deletes every stored shopping list together with its children.
    private fun Realm.refreshShoppingLists() {
        where(ShoppingListDb::class.java)
            .findAll()
            .forEach { RealmCascadeDelete.instance.deleteCascade(it) }
    }

    /**
     * Only sets the flag; the row is removed later, through deleteAdditionalItems.
     */
    override fun markAdditionalItemForDeletion(localId: String): Completable =
        applyToAdditionalItems(listOf(localId)) { it?.markedForDeletion = true }

    /**
     * additionalItems and localIds are parallel lists paired by index. If localIds is shorter, the
     * lookup throws and the whole transaction is cancelled.
     */
    override fun upsertAdditionalItems(
        additionalItems: List<RemoteAdditionalItem>,
        localIds: List<String>,
    ): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    // Pairs each server item with the localId at the same position.
                    additionalItems.forEachIndexed { index, additionalItem ->
                        val existing = realm.where(ShoppingListAdditionalItemDb::class.java)
                            .equalTo("id", additionalItem.id)
                            .findFirst()
                        // Items whose server id is already stored are skipped, so a repeated
                        // response leaves those rows unchanged.
                        if (existing == null) {
                            // A row with this localId holds local state that is not yet synced.
                            // Its owned value and timestamp, pending name, pending flags and
                            // deletion mark are kept, so the server response does not overwrite a
                            // change made meanwhile.
                            val localExisting = realm.where(ShoppingListAdditionalItemDb::class.java)
                                .equalTo("localId", localIds[index])
                                .findFirst()
                            // Server values are merged with the pending local ones. Example: the
                            // local row was renamed to "Eggs x12" and has isSyncedEdit false, so
                            // that name is kept and the server's name is ignored. With no local
                            // row, every field comes from the server and all sync flags are true.
                            realm.insertOrUpdate(
                                ShoppingListAdditionalItemDb(
                                    localId = localIds[index],
                                    id = additionalItem.id,
                                    name = localExisting?.takeIf { !it.isSyncedEdit }?.name ?: additionalItem.name,
                                    isOwned = localExisting?.isOwned ?: additionalItem.isOwned,
                                    isSyncedIsOwned = localExisting?.isSyncedIsOwned ?: true,
                                    isSyncedAdd = true,
                                    isSyncedEdit = localExisting?.isSyncedEdit ?: true,
                                    markedForDeletion = localExisting?.markedForDeletion ?: false,
                                ).apply {
                                    // Copied only when a local row exists; otherwise
                                    // ownedTimestamp keeps its constructor default.
                                    localExisting?.let { ownedTimestamp = it.ownedTimestamp }
                                }
                            )
                        }
                    }
                }
            }
            .ignoreElement()

    /**
     * Called after the owned state has been sent, so observeAdditionalItemsNotSyncedIsOwned no
     * longer returns these rows.
     */
    override fun markAdditionalItemsIsOwnedSynced(localIds: List<String>): Completable =
        applyToAdditionalItems(localIds) { it?.isSyncedIsOwned = true }

    /**
     * concatWith starts the item pass only after the recipe pass has completed. If the recipe pass
     * fails, no item is touched.
     */
    override fun markAllForDeletion(): Completable =
        markAllRecipesForDeletion()
            .concatWith(markAllAdditionalItemsForDeletion())

    /**
     * Each recipe gets its own transaction, so a failure partway leaves the earlier deletions in
     * place. Ids with no row are skipped.
     */
    override fun removeRecipes(ids: List<String>): Completable =
        realmProvider.realm()
            .map { realm ->
                ids.forEach { id ->
                    realm.findRecipeById(id)?.let { recipe ->
                        realm.executeTransaction {
                            RealmCascadeDelete.instance.deleteCascade(recipe)
                        }
                    }
                }
            }
            .ignoreElement()

    /**
     * ids and localIds are paired by index; ids must be at least as long as localIds. Each update
     * runs in its own transaction.
     */
    override fun assignRecipeIds(
        ids: List<String?>,
        localIds: List<String>,
    ): Completable =
        realmProvider.realm()
            .map { realm ->
                localIds.forEachIndexed { index, localId ->
                    realm.findRecipeByLocalId(localId)?.let {
                        realm.executeTransaction { _ ->
                            it.isSyncedAdd = true
                            // A null server id is stored as an empty string.
                            it.id = ids[index] ?: ""
                        }
                    }
                }
            }
            .ignoreElement()

    override fun observeAdditionalItemsMarkedForDeletion(): Single<List<AdditionalItemModificationModel>> =
        observeAdditionalItemsByFlag("markedForDeletion", true)

    /**
     * Missing ingredients are skipped, and all updates share one transaction.
     */
    override fun markIngredientsIsOwnedSynced(localIds: List<String>): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    localIds.forEach { localId ->
                        realm.findIngredientByLocalId(localId)?.let {
                            it.isSyncedIsOwned = true
                        }
                    }
                }
            }
            .ignoreElement()

    override fun observeAdditionalItemsNotSyncedEdit(): Single<List<AdditionalItemModificationModel>> =
        observeAdditionalItemsByFlag("isSyncedEdit", false)

    override fun observeAdditionalItemsNotSyncedAdd(): Single<List<AdditionalItemModificationModel>> =
        observeAdditionalItemsByFlag("isSyncedAdd", false)

    /**
     * Returns ingredients whose owned state was changed by updateIngredientsOwned and not yet
     * confirmed by markIngredientsIsOwnedSynced.
     */
    override fun observeIngredientsNotOwnedSynced(): Single<List<IngredientSelectionModel>> =
        realmProvider.realm()
            .map { realm ->
                realm.where(ShoppingListIngredientDb::class.java)
                    .equalTo("isSyncedIsOwned", false)
                    .findAll()
                    .map(shoppingListIngredientDbMapper::mapIngredient)
            }

    /**
     * The old lists are removed and the new one is inserted in the same transaction, so readers
     * never see the store empty between the two steps.
     */
    override fun saveShoppingList(shoppingList: ShoppingList): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    // Every stored list is removed, so only the list passed in remains.
                    realm.refreshShoppingLists()
                    realm.insertOrUpdate(shoppingListToShoppingListDbMapper.toDb(shoppingList))
                }
            }
            .ignoreElement()

    // An unsynced recipe is deleted locally; otherwise a synced one is flagged and returned for remote deletion.
    override fun deleteRecipe(recipeId: String): Maybe<ShoppingListRecipeModel> =
        realmProvider.realm()
            .flatMapMaybe { realm ->
                val results = realm.findRecipesByRecipeId(recipeId)
                // Unsynced rows take priority: with rows [synced, unsynced] for one recipeId, the
                // unsynced one is deleted and nothing is emitted. If several match, the last one
                // in query order is chosen.
                val unsyncedRecipe = results.lastOrNull { !it.isSyncedAdd }
                if (unsyncedRecipe != null) {
                    realm.executeTransaction {
                        RealmCascadeDelete.instance.deleteCascade(unsyncedRecipe)
                    }
                    Maybe.empty<ShoppingListRecipeModel>()
                } else {
                    // Rows that are already marked are passed over, so each call marks another
                    // synced copy, and once every copy is marked the Maybe is empty.
                    val domainItem = results.lastOrNull { !it.markedForDeletion }?.let { dbItem ->
                        realm.executeTransaction {
                            dbItem.markedForDeletion = true
                        }
                        // The row is mapped after the transaction has committed the flag, so the
                        // returned model carries markedForDeletion set.
                        recipeDbMapper.toDomain(dbItem)
                    }
                    if (domainItem != null) {
                        Maybe.just(domainItem)
                    } else {
                        Maybe.empty<ShoppingListRecipeModel>()
                    }
                }
            }

    override fun observeAdditionalItemsNotSyncedIsOwned(): Single<List<AdditionalItemModificationModel>> =
        observeAdditionalItemsByFlag("isSyncedIsOwned", false)

    override fun observeRecipesNotSyncedAdd(): Single<List<ShoppingListRecipeModel>> =
        realmProvider.realm()
            .map { realm ->
                realm.where(ShoppingListRecipeDb::class.java)
                    .equalTo("isSyncedAdd", false)
                    .findAll()
                    .map(recipeDbMapper::toDomain)
            }

    override fun observeRecipesMarkedForDeletion(): Single<List<ShoppingListRecipeModel>> =
        realmProvider.realm()
            .map { realm ->
                realm.where(ShoppingListRecipeDb::class.java)
                    .equalTo("markedForDeletion", true)
                    .findAll()
                    .map(recipeDbMapper::toDomain)
            }

    /**
     * Deletes all lists and inserts nothing; saveShoppingList does the same and then inserts.
     */
    override fun resetShoppingLists(): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    realm.refreshShoppingLists()
                }
            }
            .ignoreElement()

    /**
     * If no row has item.localId, the RuntimeException makes the Single fail with nothing written.
     */
    override fun addRecipe(item: ShoppingListRecipeModel): Single<ShoppingListRecipeModel> =
        realmProvider.realm()
            .map { realm ->
                val recipe = realm.findRecipeByLocalId(item.localId) ?: "recipeInstance not found".let {
                    throw RuntimeException(it)
                }
                // The copy made by copyRecipe, not the row that was found, is stored and returned.
                val result = recipe.copyRecipe()
                realm.executeTransaction {
                    // The copy is added only to the first stored list. With no list, nothing is
                    // stored, yet the copy is still mapped and returned.
                    realm.where(ShoppingListDb::class.java)
                        .findFirst()
                        ?.recipes
                        ?.add(result)
                }
                recipeDbMapper.toDomain(result)
            }

    /**
     * Clearing isSyncedEdit queues the rename for observeAdditionalItemsNotSyncedEdit, and it also
     * makes upsertAdditionalItems keep this name over the server's. A missing localId is a no-op.
     */
    override fun updateAdditionalItem(item: AdditionalItemModificationModel): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    realm.findAdditionalItemByLocalId(item.localId)?.let { dbItem ->
                        dbItem.name = item.name
                        dbItem.isSyncedEdit = false
                    }
                }
            }
            .ignoreElement()

    /**
     * Unlike the other reads, this runs on realmAsync and is a Flowable. Each emitted Realm is
     * turned, through flatMap, into the stream that RealmChangesMapper builds from the live
     * results of the list query.
     */
    override fun observeShoppingLists(): Flowable<List<ShoppingList>> =
        realmProvider.realmAsync()
            .flatMap {
                val results = it.where(ShoppingListDb::class.java).findAll()
                RealmChangesMapper.mapResults(results, realmProvider, shoppingListDbToShoppingListMapper::toDomain)
            }

    /**
     * Every ingredient listed in item gets the same owned state and timestamp. The cleared sync
     * flag keeps them in observeIngredientsNotOwnedSynced until the change is confirmed.
     */
    override fun updateIngredientsOwned(item: IngredientSelectionModel): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    val localIds = item.ingredientItemIds
                    localIds.forEach { localId ->
                        realm.findIngredientByLocalId(localId.localId)?.let {
                            it.isOwned = item.isOwned
                            it.ownedTimestamp = item.ownedTimestamp
                            it.isSyncedIsOwned = false
                        }
                    }
                }
            }
            .ignoreElement()

    /**
     * The row is looked up before the transaction starts; if it is missing, the transaction
     * changes nothing. The variable named localId holds the row itself.
     */
    override fun markAdditionalItemOwned(item: AdditionalItemModificationModel): Completable =
        realmProvider.realm()
            .map { realm ->
                val localId = realm.findAdditionalItemByLocalId(item.localId)
                realm.executeTransaction {
                    localId?.let {
                        it.isOwned = item.isOwned
                        it.ownedTimestamp = item.ownedTimestamp
                        it.isSyncedIsOwned = false
                    }
                }
            }
            .ignoreElement()

    /**
     * The new item has only a fresh localId and a name; every other field keeps its constructor
     * default, so isSyncedAdd decides whether observeAdditionalItemsNotSyncedAdd picks it up.
     */
    override fun addAdditionalItem(itemValue: String): Single<AdditionalItemModificationModel> =
        realmProvider.realm()
            .map { realm ->
                val result = ShoppingListAdditionalItemDb(
                    localId = generateLocalId(),
                    name = itemValue,
                )
                // The item is attached to the first stored list only. With no list, it is not
                // saved but is still returned.
                realm.executeTransaction {
                    realm.where(ShoppingListDb::class.java)
                        .findFirst()
                        ?.additionalItems
                        ?.add(result)
                }
                additionalItemDbMapper.toDomain(result)
            }

    /**
     * Rows are removed outright with deleteFromRealm, with no cascade and no flag, so the server
     * is not told. Missing localIds are skipped.
     */
    override fun deleteAdditionalItems(localIds: List<String>): Completable =
        realmProvider.realm()
            .map { realm ->
                realm.executeTransaction {
                    localIds.forEach { localId ->
                        realm.findAdditionalItemByLocalId(localId)?.deleteFromRealm()
                    }
                }
            }
            .ignoreElement()

    /**
     * Like markAllRecipesForDeletion, but limited to one recipeId, and it returns only the rows it
     * flagged. Example: three rows, one of them unsynced, gives one deleted row and two models
     * returned.
     */
    override fun markRecipesForDeletionByRecipeId(recipeId: String): Single<List<ShoppingListRecipeModel>> =
        realmProvider.realm()
            .map { realm ->
                val results = realm.findRecipesByRecipeId(recipeId)
                // Collects the flagged rows so they can be mapped after the transaction has
                // committed.
                val markedList = mutableListOf<ShoppingListRecipeDb>()
                realm.executeTransaction {
                    results.forEach { dbItem ->
                        if (!dbItem.isSyncedAdd) {
                            RealmCascadeDelete.instance.deleteCascade(dbItem)
                        } else {
                            dbItem.markedForDeletion = true
                            markedList += dbItem
                        }
                    }
                }
                markedList.map(recipeDbMapper::toDomain)
            }

    /**
     * Called after the server has accepted the renames, so observeAdditionalItemsNotSyncedEdit
     * stops returning these rows.
     */
    override fun markAdditionalItemsSyncedEdit(localIds: List<String>): Completable =
        applyToAdditionalItems(localIds) { it?.isSyncedEdit = true }
}
