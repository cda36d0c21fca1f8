/*
 * Fetches personalised recommendation data in two flows. Both start from the home document that
 * ScsHomeSource.reloadOnError emits and read their URL from its links. loadForYou follows the
 * forYouRecommendation link, turns every empty outcome into NoRecommendationsException and maps a
 * usable body to domain stripes. loadPersy follows the persy link, maps the segment response and
 * completes once savePersy has written it to SegmentStore.
 */
package app.home2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import app.data.recommendation.ForYouRecommendationRepository
import app.data.recommendation.ForYouStripeList
import app.data.recommendation.SegmentsDomain
import app.foryou2.ForYouRecommendationsApi
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.RecommendationLorneTroDto
import app.data.UrlBuilder
import foryou.segments.SegmentStore
import logging.Logger
import network.home.ScsHomeSource
import recommendation.NoRecommendationsException

internal class ForYouRepositoryImpl(
    private val api: ForYouRecommendationsApi,
    private val homeRepository: ScsHomeSource,
    private val mapper: ForYouMapper,
    private val persyMapper: PersyDtoMapper,
    private val persyDbDataSource: SegmentStore,
) : ForYouRecommendationRepository {
    override fun loadForYou(): Single<ForYouStripeList> = homeRepository
        .reloadOnError()
        .flatMap { rootHomeDto ->
            val url = UrlBuilder.buildUrl((rootHomeDto.links as RecommendationLorneTroDto).forYouRecommendation)
            api.getForYouStripes(url)
                .flatMap { response ->
                    // The status codes 204 and 210 as well as a missing body mean that there are no recommendations.
                    val responseStatusCode = response.code()
                    val body = response.body()

                    // For example, a 200 with a body passes on, while a 204, a 210 or a 200 with a
                    // null body ends the Single with NoRecommendationsException, and the map step
                    // below never runs.
                    if (responseStatusCode == 204 || responseStatusCode == 210 || body == null) {
                        Logger.d("Got HTTP response $responseStatusCode, did not find any recommendations")
                        Single.error<ForYouRecommendationStripesDto>(NoRecommendationsException())
                    } else {
                        Single.just(body)
                    }
                }
                .map { dto ->
                    if (dto.stripes.isNullOrEmpty()) {
                        Logger.d("Empty response body, did not find any recommendations")
                        throw NoRecommendationsException()
                    }
                    mapper.map(dto)
                }
        }

    override fun loadPersy(): Completable = homeRepository
        .reloadOnError()
        .flatMapCompletable { rootHomeDto ->
            val url = UrlBuilder.buildUrl((rootHomeDto.links as RecommendationLorneTroDto).persy)
            api.getPersyRecommendations(url)
                .flatMapCompletable { fetchedPersy ->
                    savePersy(persyMapper.map(fetchedPersy))
                }
        }

    /**
     * Writes segments that are already mapped. Because loadPersy returns this Completable, it
     * finishes only when the save does, and a failed save fails loadPersy.
     */
    fun savePersy(persy: SegmentsDomain): Completable {
        return persyDbDataSource.saveSegments(persy)
    }
}
