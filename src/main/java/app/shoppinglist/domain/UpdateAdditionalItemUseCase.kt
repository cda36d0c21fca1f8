package app.shoppinglist.domain

import io.reactivex.Completable

class UpdateAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    /**
     * Forwards the model unchanged; no validation of name or ingredientId happens here.
     */
    fun execute(item: AdditionalItemModificationModel): Completable =
            repository.updateAdditionalItem(item)
}
