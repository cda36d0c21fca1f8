package app.shoppinglist.domain

import io.reactivex.Completable

class DeleteAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    /**
     * The item is identified by itemValue alone and passed on unchanged.
     */
    fun execute(itemValue: String): Completable =
        repository.deleteAdditionalItem(itemValue)
}
