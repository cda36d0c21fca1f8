/*
 * Sets the selected ingredients' owned state by handing the selection to the repository.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class SetIngredientsOwnedUseCase(private val repository: ShoppingListRepository) {

    fun execute(item: IngredientSelectionModel): Completable =
        repository.setIngredientsOwned(item)
}
