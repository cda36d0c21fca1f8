package app.recipes.collections

import cookbook.model.Recipe
import io.reactivex.rxjava3.core.Flowable

/**
 * Searches the locally stored bookmarks by recipe title.
 */
interface FilterEventSink {
    fun searchBookmarks(searchText: String): Flowable<List<Recipe>>
}
