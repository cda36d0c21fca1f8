/*
 * Passes a recipe and its optional source straight to the repository, returning the repository's
 * Completable unchanged.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class AddRecipeToShoppingListUseCase(private val repository: ShoppingListRepository) {

    fun execute(recipeId: String, recipeSource: String?): Completable =
        repository.addRecipeWithSource(recipeId, recipeSource)
}
