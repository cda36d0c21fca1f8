package app.recipe.search

import io.reactivex.rxjava3.core.Completable

/**
 * Tells the search service which recipe a search led to.
 */
interface ConversionTrackingRepository {
    fun trackConversion(queryId: String, userId: String, indexName: String, recipeId: String, eventName: String): Completable
}
