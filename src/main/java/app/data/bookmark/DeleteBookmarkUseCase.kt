/*
 * Removes a recipe bookmark by handing the id directly to the repository.
 */
package app.data.bookmark

import io.reactivex.rxjava3.core.Completable

class DeleteBookmarkUseCase(private val repository: BookmarkRepository) {

    fun deleteBookmark(recipeId: String): Completable {
        return repository.removeBookmark(recipeId)
    }
}
