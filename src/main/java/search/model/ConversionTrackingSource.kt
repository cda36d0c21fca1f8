package search.model

import io.reactivex.rxjava3.core.Completable

/**
 * Tracks a recipe opened from search results, from the search parameters it was opened with.
 */
interface ConversionTrackingSource {
    fun trackConversion(eventName: String, parameters: Map<String, String>, recipeId: String): Completable
}
