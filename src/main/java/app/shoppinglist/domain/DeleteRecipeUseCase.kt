package app.shoppinglist.domain

import io.reactivex.Completable

class DeleteRecipeUseCase(private val repository: ShoppingListRepository) {

    /**
     * localId may be null; it is forwarded as is alongside recipeId.
     */
    fun execute(recipeId: String, localId: String?): Completable =
        repository.deleteRecipe(recipeId, localId)
}
