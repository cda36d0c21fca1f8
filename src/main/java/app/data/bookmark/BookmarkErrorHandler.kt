/*
 * Answers whether a recipe is bookmarked, using the first emission of the repository's non-API
 * sync. Every error, including an empty stream, resolves to false rather than failing.
 */
package app.data.bookmark

import app.data.config.BookmarkCheckUseCase
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class BookmarkErrorHandler(
    private val repository: BookmarkRepository
) : BookmarkCheckUseCase {

    override fun execute(recipeId: String): Single<Boolean> {
        return repository.syncBookmarks(fromApi = false)
            .firstOrError()
            .map(BookmarkMatcher(recipeId))
            .onErrorReturn { false }
    }

    private class BookmarkMatcher(
        private val recipeId: String
    ) : Function<List<RecipeCollection>, Boolean> {

        override fun apply(recipes: List<RecipeCollection>): Boolean {
            // Only the first collection in the list is searched; an empty list throws here, and
            // that error also becomes false.
            return recipes.first().count { it.recipeId == recipeId } > 0
        }
    }
}
