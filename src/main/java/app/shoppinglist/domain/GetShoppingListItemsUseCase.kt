package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Single

class GetShoppingListItemsUseCase(private val repository: ShoppingListRepository) {

    /**
     * Returns the repository's Northfork order URL as is.
     */
    fun execute(): Single<String> =
            repository.orderNorthfork()
}
