package app.shoppinglist.domain

import io.reactivex.Completable

class UpdateShoppingListRecipeUseCase(private val repository: ShoppingListRepository) {

    /**
     * Passes the whole model through, including the isSyncedAdd and markedForDeletion flags.
     */
    fun execute(item: ShoppingListRecipeModel): Completable =
        repository.updateShoppingListRecipe(item)
}
