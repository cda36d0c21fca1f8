/*
 * Clears the whole shopping list by returning the repository's Completable unchanged.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class ClearShoppingListUseCase(private val repository: ShoppingListRepository) {

    fun execute(): Completable =
            repository.clearShoppingList()
}
