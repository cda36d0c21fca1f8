/*
 * Returns the repository's shopping-list stream directly, so callers get every list it emits.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Flowable

class ObserveShoppingListUseCase(private val repository: ShoppingListRepository) {
    fun execute(): Flowable<ShoppingList> {
        return repository.observeShoppingList()
    }
}
