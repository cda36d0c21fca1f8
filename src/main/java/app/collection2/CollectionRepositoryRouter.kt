/*
 * Routes an offline-availability switch for a collection to the repository that owns it, choosing
 * the repository by an exact match on the id.
 */
package app.collection2

import io.reactivex.rxjava3.core.Completable
import privovel.usecase.RecipeFilterController
import app.collection3.CreatedCollectionRepository
import app.data.bookmark.BookmarkRepository

class CollectionRepositoryRouter(private val createdCollectionRepository: CreatedCollectionRepository,
                                 private val bookmarkRepository: BookmarkRepository, private val recentlyViewedRepository: RecipeFilterController) {

    fun getCollection(collectionId: String, enabled: Boolean): Completable {
        if (collectionId == "bookmarks") {
            return bookmarkRepository.updateOfflineAvailability(enabled);
        } else if (collectionId == "recently viewed") {
            // For the recently-viewed id, the flag goes to the controller's setEnabled instead of
            // an offline-availability call.
            return recentlyViewedRepository.setEnabled(enabled);
        } else {
            // Any other id, whatever its kind, is handled by the created repository, with enabled
            // passed through.
            return createdCollectionRepository.setOfflineAvailability(collectionId, enabled)
        }
    }
}
