/*
 * Records a conversion event. It waits for the home document from
 * searchHomeRepository.reloadOnError(), reads the conversion-tracking link from its links, and
 * builds the URL with UrlBuilder. It then posts the five arguments as a ConversionTrackingDto, so
 * the Completable finishes only when that POST does.
 */
package app.data.search

import app.data.UrlBuilder
import com.evromex.android.foundation.data.home.search.SearchLorneTroDto
import app.recipe.search.ConversionTrackingRepository
import io.reactivex.rxjava3.core.Completable
import network.home.ScsHomeSource

internal class ConversionTrackingRepositoryImpl(
    private val searchApi: SearchApi,
    private val searchHomeRepository: ScsHomeSource
) : ConversionTrackingRepository {

    override fun trackConversion(
        queryId: String,
        userId: String,
        indexName: String,
        recipeId: String,
        eventName: String
    ): Completable = searchHomeRepository.reloadOnError().flatMapCompletable { homeDto ->
        searchApi.trackConversion(
            UrlBuilder.buildUrl((homeDto.links as SearchLorneTroDto).conversionTracking),
            ConversionTrackingDto(queryId, userId, indexName, recipeId, eventName)
        )
    }
}
