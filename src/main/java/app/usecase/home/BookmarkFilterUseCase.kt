/*
 * Narrows a list of recipe ids to those bookmarked, using the collections that
 * observeBookmarkCollections returns when called with true, and the BookmarkFilter for the
 * matching.
 */
package app.usecase.home

import app.data.bookmark.BookmarkRepository
import cookbook.model.RecipeCollection
import Fg.w_2
import Ig.j_2

class BookmarkFilterUseCase(
    private val bookmarkRepository: BookmarkRepository
) {
    fun filterBookmarkedRecipes(recipeIds: List<String>): w_2<List<String>> =
        bookmarkRepository
            .observeBookmarkCollections(
                true
            )
            .O()
            .z(
                BookmarkFilter(
                    recipeIds = recipeIds
                )
            )

    // Keeps only the given ids that are contained in the first bookmark collection
    private class BookmarkFilter(
        private val recipeIds: List<String>
    ) : j_2<List<RecipeCollection>, List<String>> {

        override fun apply(bookmarks: List<RecipeCollection>): List<String> {
            // With no collections, the bookmarked ids are empty, so the result is an empty list;
            // any later collections are ignored.
            val bookmarkedIds = bookmarks
                .firstOrNull()
                ?.map { it.recipeId }
                .orEmpty()

            // Keeps the input order and duplicates, so ids [a, b, c] with bookmarked [c, a] give
            // [a, c].
            return recipeIds.filter { id -> bookmarkedIds.contains(id) }
        }
    }
}
