/*
 * Exposes the repository's bookmark sync stream, passing the flag through as its only argument.
 */
package app.data.bookmark

import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable

class BookmarkListFlagUseCase(private val repository: BookmarkRepository) {

    fun setRecipeListBookmarkFlag(bookmarkFlag: Boolean): Flowable<List<RecipeCollection>> {
        return repository.syncBookmarks(bookmarkFlag)
    }
}
