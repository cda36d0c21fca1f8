package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class AddAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    /**
     * Forwards the name unchanged; duplicate handling, if any, is left to the repository.
     */
    fun execute(itemValue: String): Completable =
            repository.addAdditionalItem(itemValue)
}
