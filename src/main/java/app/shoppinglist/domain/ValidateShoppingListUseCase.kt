/*
 * Returns the shopping list as text, but only after checking that the current list has recipes or
 * additional items.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Single

class ValidateShoppingListUseCase(private val repository: ShoppingListRepository) {

    fun execute(): Single<String> =
        repository.observeShoppingList()
            .first(ShoppingList(emptyList(), emptyList()))
            .map {
                // The throw inside map is delivered as an error on the Single, so the list text is
                // never fetched.
                if (it.recipes.isEmpty() && it.additionalItems.isEmpty())
                    throw EmptyShoppingListException()
            }.flatMap { repository.fetchShoppingListText() }
}
