/*
 * Sets or clears a recipe bookmark and, once the repository finishes, emits the requested state:
 * true after adding, false after removing.
 */
package app.data.bookmark

import io.reactivex.rxjava3.core.Single

class BookmarkStatusUseCase(private val repository: BookmarkRepository) {

    fun setBookmark(recipeId: String, isBookmarked: Boolean): Single<Boolean> {
        return if (isBookmarked) {
            repository.addBookmark(recipeId).toSingle { true }
        } else {
            repository.removeBookmark(recipeId).toSingle { false }
        }
    }
}
