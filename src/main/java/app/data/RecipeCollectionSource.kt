package app.data

import io.reactivex.rxjava3.core.Single

/**
 * Tells whether the recently viewed recipes are kept for offline use.
 */
interface RecipeCollectionSource {
    fun isRecentlyViewedAvailableOffline(): Single<Boolean>
}
