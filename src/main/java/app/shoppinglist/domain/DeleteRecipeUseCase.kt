package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class DeleteRecipeUseCase(private val repository: ShoppingListRepository) {

    /**
     * Removes one instance of the recipe from the list.
     */
    fun execute(item: ShoppingListRecipeModel): Completable =
        repository.deleteRecipe(item)
}
