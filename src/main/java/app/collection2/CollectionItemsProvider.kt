/*
 * Picks the stream of recipe collections for a collection, deciding by its role first and by its
 * id only when the role is null or unrecognized. Bookmarks, recently viewed, created and saved
 * repositories each serve one kind of collection. userEnabled is passed to every source except the
 * recently-viewed controller.
 */
package app.collection2

import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable
import privovel.usecase.RecipeFilterController
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository

class CollectionItemsProvider(private val savedCollectionRepository: SavedCollectionRepository,
                              private val createdCollectionRepository: CreatedCollectionRepository,
                              private val bookmarkRepository: BookmarkRepository,
                              private val recentlyViewedRepository: RecipeFilterController) {

    fun getCollectionItems(collectionId: String, role: String? = null, userEnabled: Boolean = false): Flowable<List<RecipeCollection>> {
        // Role strings are matched exactly. For example, role "MANAGED" with id "bookmarks" still
        // goes to the saved repository, because the id is only checked in the else branch.
        return when (role) {
            "BOOKMARK" -> bookmarkRepository.syncBookmarks(userEnabled)
            "RECENTLY_VIEWED" -> recentlyViewedRepository.currentState()
            "CUSTOM" -> createdCollectionRepository.getCustomList(collectionId, userEnabled)
            "COLLECTION_LIST", "MANAGED" -> savedCollectionRepository.getCollection(collectionId, userEnabled)
            else -> if (collectionId == "bookmarks") {
                bookmarkRepository.syncBookmarks(userEnabled)
            } else if (collectionId == "recently viewed") {
                // currentState takes no arguments, so collectionId and userEnabled are ignored on
                // this path.
                recentlyViewedRepository.currentState()
            } else {
                // Any other id queries both the created and the saved repository, joined through
                // mergeWith.
                createdCollectionRepository.getCustomList(collectionId, userEnabled)
                        .mergeWith(savedCollectionRepository.getCollection(collectionId, userEnabled))
            }
        }
    }
}
