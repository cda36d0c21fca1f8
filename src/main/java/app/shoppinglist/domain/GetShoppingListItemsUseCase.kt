package app.shoppinglist.domain

import io.reactivex.Single

class GetShoppingListItemsUseCase(private val repository: ShoppingListRepository) {

    /**
     * Returns the repository's grouped items as is, with no sorting or filtering.
     */
    fun execute(): Single<List<GroupShoppingListModel>> =
            repository.getShoppingListItems()
}
