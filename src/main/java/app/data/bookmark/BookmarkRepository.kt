package app.data.bookmark

import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * The user's bookmarked recipes, kept on the server and mirrored in the local store.
 */
interface BookmarkRepository {

    fun syncBookmarks(fromApi: Boolean): Flowable<List<RecipeCollection>>

    fun clearBookmarks(): Completable

    fun addBookmark(recipeId: String): Completable

    fun removeBookmark(recipeId: String): Completable

    fun searchBookmarks(searchText: String): Flowable<List<Recipe>>

    fun updateOfflineAvailability(offline: Boolean): Completable
}
