/*
 * Forwards a collection id to the repository and returns whatever its fetch yields.
 */
package app.recipe

class CollectionFetchUseCase(private val repository: CollectionRepository) {
    fun loadCollection(collectionId: String) = repository.fetchCollection(collectionId)
}
