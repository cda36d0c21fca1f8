package app.data.config

import io.reactivex.rxjava3.core.Completable

/**
 * Adds a recipe the user opened to the recently viewed recipes.
 */
interface RecentlyViewedSaving {
    fun saveRecentlyViewed(id: String, title: String, imageUrl: String?): Completable
}
