/*
 * Sends a conversion event for a recipe only when the parameters carry a query ID, a user ID and
 * an index name and the tracking flag is on. In every other case the returned Completable just
 * completes, so callers never have to check these conditions themselves.
 */
package app.recipe.search

import app.presenter.ScreenPresenter
import io.reactivex.rxjava3.core.Completable
import search.model.ConversionTrackingSource

class ConversionTrackingUseCase(
    private val conversionTrackingRepository: ConversionTrackingRepository,
    private val trackingPreferenceRepository: ScreenPresenter
) : ConversionTrackingSource {

    override fun trackConversion(
        eventName: String,
        parameters: Map<String, String>,
        recipeId: String
    ): Completable {
        // All three keys are required. For example, parameters with queryId and userId but no
        // indexName complete at once.
        return if (parameters.containsKey(KEY_QUERY_ID) &&
            parameters.containsKey(KEY_USER_ID) &&
            parameters.containsKey(KEY_INDEX_NAME)
        ) {
            trackingPreferenceRepository
                .state
                .flatMapCompletable { trackingEnabled ->
                    if (!trackingEnabled) {
                        Completable.complete()
                    } else {
                        conversionTrackingRepository.trackConversion(
                            parameters.getValue(KEY_QUERY_ID),
                            parameters.getValue(KEY_USER_ID),
                            parameters.getValue(KEY_INDEX_NAME),
                            recipeId,
                            eventName
                        )
                    }
                }
        } else {
            Completable.complete()
        }
    }

    companion object {
        private const val KEY_QUERY_ID = "queryId"
        private const val KEY_USER_ID = "userId"
        private const val KEY_INDEX_NAME = "indexName"
    }
}
