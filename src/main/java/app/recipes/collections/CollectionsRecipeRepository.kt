package app.recipes.collections

import privovel.usecase.RecipeFilterController
import app.collection3.CreatedCollectionRepository
import app.collection4.SavedCollectionRepository
import app.data.bookmark.BookmarkRepository
import cookbook.model.Recipe
import Fg.i_2
import java.util.AbstractCollection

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
    // With recentlyViewedOnly, only the recently viewed repository is searched.
    private fun selectSource(searchText: String, recentlyViewedOnly: Boolean): i_2<List<Recipe>> {
        return if (recentlyViewedOnly) {
            recentlyViewedRepository.search(searchText)
        } else {
            // RecipeListsFlattener concatenates the results in bookmark, created, saved, recently
            // viewed order. RecipeDeduplicator keeps the first copy, so earlier sources win on
            // duplicate ids.
            i_2.y0(
                bookmarkRepository.search(searchText),
                createdCollectionRepository.search(searchText),
                savedCollectionRepository.search(searchText),
                recentlyViewedRepository.search(searchText),
                RecipeListsFlattener
            )
        }
    }

    // The result is always a one-element list holding a single collection.
    fun searchRecipes(searchText: String, recentlyViewedOnly: Boolean): i_2<List<AbstractCollection<Recipe>>> =
        selectSource(searchText, recentlyViewedOnly).Y(RecipeDeduplicator)
}
