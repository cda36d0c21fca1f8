/*
 * Hands the recipe to the repository, whose Completable removes its instances from the list.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class RemoveRecipeFromShoppingListUseCase(private val repository: ShoppingListRepository) {

    fun execute(item: ShoppingListRecipeModel): Completable =
        repository.removeRecipeInstances(item)
}
