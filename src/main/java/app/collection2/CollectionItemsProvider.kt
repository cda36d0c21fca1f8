package app.collection2

import Fg.Flowable
import privovel.usecase.RecipeFilterController
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository

class CollectionItemsProvider(private val savedCollectionRepository: SavedCollectionRepository,
                              private val createdCollectionRepository: CreatedCollectionRepository,
                              private val bookmarkRepository: BookmarkRepository,
                              private val recentlyViewedRepository: RecipeFilterController) {

    fun getCollectionItems(collectionId: String, role: String? = null, userEnabled: Boolean = false): Flowable<*> {
        // An explicit role takes precedence over collectionId. Only a null or unknown role falls
        // back to matching the literal ids.
        return when (role) {
            "BOOKMARK" -> bookmarkRepository.observeBookmarks(userEnabled)
            "RECENTLY_VIEWED" -> recentlyViewedRepository.getCurrentState()
            "CUSTOM" -> createdCollectionRepository.observeCollection(collectionId, userEnabled)
            "COLLECTION_LIST", "MANAGED" -> savedCollectionRepository.observeCollection(collectionId, userEnabled)
            else -> if (collectionId == "bookmarks") {
                bookmarkRepository.observeBookmarks(userEnabled)
            } else if (collectionId == "recently viewed") {
                // The recently-viewed stream ignores userEnabled.
                recentlyViewedRepository.getCurrentState()
            } else {
                // Any other id queries both the created and the saved repository, joined through
                // g0.
                createdCollectionRepository.observeCollection(collectionId, userEnabled)
                        .g0(savedCollectionRepository.observeCollection(collectionId, userEnabled))
            }
        }
    }
}
