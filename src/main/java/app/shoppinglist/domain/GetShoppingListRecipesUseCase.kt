package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Single

class GetShoppingListRecipesUseCase(private val repository: ShoppingListRepository) {

    /**
     * Returns the repository's Whisk order URL as is.
     */
    fun execute(): Single<String> =
        repository.orderWhisk()
}
