/*
 * Declares what the use cases need from local storage and the server. observeShoppingList streams
 * the whole list as a Flowable. Each edit, the sync and both clears return a Completable. The list
 * text and the two order calls each answer with one String through a Single.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single

/**
 * The shopping list as the use cases see it: kept locally and synced with the pantry service.
 */
interface ShoppingListRepository {
    fun observeShoppingList(): Flowable<ShoppingList>
    fun addRecipe(item: ShoppingListRecipeModel): Completable
    fun deleteRecipe(item: ShoppingListRecipeModel): Completable
    fun removeRecipeInstances(item: ShoppingListRecipeModel): Completable
    fun addAdditionalItem(itemValue: String): Completable
    fun editAdditionalItem(item: AdditionalItemModificationModel): Completable
    fun removeAdditionalItem(item: AdditionalItemModificationModel): Completable
    fun setIngredientsOwned(item: IngredientSelectionModel): Completable
    fun setAdditionalItemOwned(item: AdditionalItemModificationModel): Completable
    fun clearShoppingList(): Completable
    fun fetchShoppingListText(): Single<String>
    fun sync(): Completable
    fun clear(): Completable
    fun orderNorthfork(): Single<String>
    fun orderWhisk(): Single<String>
    /**
     * Unlike addRecipe, this takes a bare recipe id plus a source that may be null.
     */
    fun addRecipeWithSource(recipeId: String, source: String?): Completable
}
