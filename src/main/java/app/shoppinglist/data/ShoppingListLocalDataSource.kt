/*
 * Declares the device-side store behind the shopping list. observeShoppingLists is the only
 * stream. The other observe queries return a Single, a one-time snapshot of rows still pending for
 * the server. The batch calls that follow those queries identify rows by lists of local ids rather
 * than by server ids.
 */
package app.shoppinglist.data

import app.shoppinglist.domain.AdditionalItemModificationModel
import app.shoppinglist.domain.IngredientSelectionModel
import app.shoppinglist.domain.RemoteAdditionalItem
import app.shoppinglist.domain.ShoppingList
import app.shoppinglist.domain.ShoppingListRecipeModel
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single

/**
 * The shopping list kept on the device, with the flags that tell which changes still go to the
 * server.
 */
interface ShoppingListLocalDataSource {
    fun observeShoppingLists(): Flowable<List<ShoppingList>>
    fun saveShoppingList(shoppingList: ShoppingList): Completable
    fun resetShoppingLists(): Completable
    fun markAllForDeletion(): Completable
    fun addRecipe(item: ShoppingListRecipeModel): Single<ShoppingListRecipeModel>
    fun deleteRecipe(recipeId: String): Maybe<ShoppingListRecipeModel>
    /**
     * Returns a list, since several stored rows can carry the same recipe id.
     */
    fun markRecipesForDeletionByRecipeId(recipeId: String): Single<List<ShoppingListRecipeModel>>
    fun removeRecipes(ids: List<String>): Completable
    /**
     * Server ids may be null, as the element type of ids allows; localIds pick the stored recipes
     * they belong to.
     */
    fun assignRecipeIds(ids: List<String?>, localIds: List<String>): Completable
    fun observeRecipesNotSyncedAdd(): Single<List<ShoppingListRecipeModel>>
    fun observeRecipesMarkedForDeletion(): Single<List<ShoppingListRecipeModel>>
    /**
     * Takes only the typed text and returns the new item, whose localId the later per-item calls
     * such as markAdditionalItemForDeletion use.
     */
    fun addAdditionalItem(itemValue: String): Single<AdditionalItemModificationModel>
    fun updateAdditionalItem(item: AdditionalItemModificationModel): Completable
    fun markAdditionalItemOwned(item: AdditionalItemModificationModel): Completable
    fun markAdditionalItemForDeletion(localId: String): Completable
    fun deleteAdditionalItems(localIds: List<String>): Completable
    fun upsertAdditionalItems(additionalItems: List<RemoteAdditionalItem>, localIds: List<String>): Completable
    fun markAdditionalItemsIsOwnedSynced(localIds: List<String>): Completable
    fun markAdditionalItemsSyncedEdit(localIds: List<String>): Completable
    /**
     * Like the other observe queries below, this returns one snapshot, so a caller that needs
     * fresh pending rows must call it again.
     */
    fun observeAdditionalItemsMarkedForDeletion(): Single<List<AdditionalItemModificationModel>>
    fun observeAdditionalItemsNotSyncedAdd(): Single<List<AdditionalItemModificationModel>>
    fun observeAdditionalItemsNotSyncedEdit(): Single<List<AdditionalItemModificationModel>>
    fun observeAdditionalItemsNotSyncedIsOwned(): Single<List<AdditionalItemModificationModel>>
    fun updateIngredientsOwned(item: IngredientSelectionModel): Completable
    fun markIngredientsIsOwnedSynced(localIds: List<String>): Completable
    fun observeIngredientsNotOwnedSynced(): Single<List<IngredientSelectionModel>>
}
