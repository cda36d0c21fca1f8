package app.shoppinglist.domain

import io.reactivex.Completable

class ClearShoppingListUseCase(private val repository: ShoppingListRepository) {

    /**
     * Delegates to the repository and only completes or errors.
     */
    fun execute(): Completable =
            repository.clearShoppingList()
}
