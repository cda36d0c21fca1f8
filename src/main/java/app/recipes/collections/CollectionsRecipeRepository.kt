/*
 * Searches recipes across the user's recipe stores and emits them deduplicated into one
 * collection. selectSource uses either the recently viewed search alone or all four searches
 * joined in the order bookmarks, created lists, saved collections, recently viewed; searchRecipes
 * then keeps only the first recipe per id, so that order decides which copy wins.
 */
package app.recipes.collections

import privovel.usecase.RecipeFilterController
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository
import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Flowable

/**
 * UseCase for searching for recipes in Collections.
 */
class CollectionsRecipeRepository
internal constructor(
    private val savedCollectionRepository: SavedCollectionRepository,
    private val createdCollectionRepository: CreatedCollectionRepository,
    private val bookmarkRepository: BookmarkRepository,
    private val recentlyViewedRepository: RecipeFilterController,
) {
    private fun selectSource(searchText: String, recentlyViewedOnly: Boolean): Flowable<List<Recipe>> {
        return if (recentlyViewedOnly) {
            recentlyViewedRepository.search(searchText)
        } else {
            // zip pairs the nth emission of each source and emits only once all four have emitted;
            // it completes when the shortest source completes.
            Flowable.zip(
                bookmarkRepository.searchBookmarks(searchText),
                createdCollectionRepository.searchCustomLists(searchText),
                savedCollectionRepository.searchCollections(searchText),
                recentlyViewedRepository.search(searchText),
                RecipeListsFlattener
            )
        }
    }

    fun searchRecipes(searchText: String, recentlyViewedOnly: Boolean): Flowable<List<RecipeCollection>> =
        selectSource(searchText, recentlyViewedOnly).map(RecipeDeduplicator)
}
