/*
 * Removes one additional item by handing its modification model straight to the repository and
 * returning the resulting Completable.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class DeleteAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    /**
     * The item is passed on unchanged.
     */
    fun execute(item: AdditionalItemModificationModel): Completable =
        repository.removeAdditionalItem(item)
}
