/*
 * Adds a recipe bookmark by passing the id straight to the repository.
 */
package app.data.bookmark

import io.reactivex.rxjava3.core.Completable

class AddBookmarkUseCase(private val repository: BookmarkRepository) {

    fun addBookmark(recipeId: String): Completable {
        return repository.addBookmark(recipeId)
    }
}
