/*
 * Sets an additional item's owned state by passing the modification straight to the repository.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class SetAdditionalItemOwnedUseCase(private val repository: ShoppingListRepository) {

    fun execute(item: AdditionalItemModificationModel): Completable =
        repository.setAdditionalItemOwned(item)
}
