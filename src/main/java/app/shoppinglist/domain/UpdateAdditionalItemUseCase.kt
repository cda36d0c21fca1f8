/*
 * Saves changes to one additional item by passing its modification model to the repository's edit
 * call.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class UpdateAdditionalItemUseCase(private val repository: ShoppingListRepository) {

    fun execute(item: AdditionalItemModificationModel): Completable =
            repository.editAdditionalItem(item)
}
