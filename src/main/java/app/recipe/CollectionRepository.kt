package app.recipe

import io.reactivex.rxjava3.core.Single

/**
 * Resolves a collection's address from the collections home document.
 */
interface CollectionRepository {
    fun fetchCollection(collectionId: String): Single<String>
}
