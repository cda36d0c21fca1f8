package app.shoppinglist.domain

import io.reactivex.Completable

class AddAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    /**
     * Forwards the model unchanged; duplicate handling, if any, is left to the repository.
     */
    fun execute(item: AdditionalItemModificationModel): Completable =
            repository.addAdditionalItem(item)
}
