/*
 * Passes a recipe entry to the repository's add call and returns the resulting Completable.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class UpdateShoppingListRecipeUseCase(private val repository: ShoppingListRepository) {

    fun execute(item: ShoppingListRecipeModel): Completable =
        repository.addRecipe(item)
}
