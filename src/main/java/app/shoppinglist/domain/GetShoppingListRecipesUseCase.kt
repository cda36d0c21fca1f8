package app.shoppinglist.domain

import io.reactivex.Single

class GetShoppingListRecipesUseCase(private val repository: ShoppingListRepository) {

    /**
     * Returns the repository's recipe models as is, with no filtering here.
     */
    fun execute(): Single<List<ShoppingListRecipeModel>> =
        repository.getShoppingListRecipes()
}
