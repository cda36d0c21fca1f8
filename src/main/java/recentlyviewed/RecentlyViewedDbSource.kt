/*
 * Declares Rx operations on the local store of recently viewed recipes: Completables for changes
 * and Flowables for reads.
 */
package recentlyviewed

import cookbook.model.Recipe
import cookbook.model.RecipeCollection
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable

/**
 * The local store of the recently viewed recipes, kept as one collection.
 */
interface RecentlyViewedDbSource {
    fun clearRecentlyViewed(): Completable

    fun observeRecentlyViewed(): Flowable<List<RecipeCollection>>

    fun removeRecipe(recipeId: String): Completable

    fun addRecipe(recipe: Recipe): Completable

    fun saveCollection(recentlyViewedList: RecipeCollection): Completable

    /**
     * Returns a Flowable, so a subscriber may receive more than one result list.
     */
    fun searchRecentlyViewed(searchText: String): Flowable<List<Recipe>>

    fun setOfflineAvailable(available: Boolean): Completable
}
