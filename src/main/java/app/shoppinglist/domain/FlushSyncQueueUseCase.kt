/*
 * Starts the repository's sync and returns its Completable, so callers see completion or error.
 */
package app.shoppinglist.domain

import io.reactivex.rxjava3.core.Completable

class FlushSyncQueueUseCase(private val repository: ShoppingListRepository) {

    fun execute(): Completable = repository.sync()
}
