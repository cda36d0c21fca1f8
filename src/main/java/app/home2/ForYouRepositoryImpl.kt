package app.home2

import Fg.b_2
import Fg.w_2
import app.data.recommendation.ForYouRecommendationRepository
import app.data.recommendation.ForYouStripeList
import app.data.recommendation.SegmentsDomain
import app.foryou2.ForYouRecommendationsApi
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.RecommendationLorneTroDto
import foryou.segments.PersyDbDataSource
import links.UrlBuilder
import logging.Logger
import network.home.ScsHomeSource
import recommendation.NoRecommendationsException

internal class ForYouRepositoryImpl(
    private val api: ForYouRecommendationsApi,
    private val homeRepository: ScsHomeSource,
    private val mapper: ForYouMapper,
    private val persyMapper: PersyDtoMapper,
    private val persyDbDataSource: PersyDbDataSource,
) : ForYouRecommendationRepository {
    override fun loadForYou(): w_2<ForYouStripeList> = homeRepository
        .reloadOnError()
        .r { rootHomeDto ->
            val url = UrlBuilder.build((rootHomeDto.links as RecommendationLorneTroDto).forYouRecommendation)
            api.getForYouStripes(url)
                .r { response ->
                    // The status codes 204 and 210 as well as a missing body mean that there are no recommendations.
                    val responseStatusCode = response.b()
                    val body = response.a()

                    // A 204, a 210 or a missing body becomes a NoRecommendationsException error
                    // instead of reaching the mapper.
                    if (responseStatusCode == 204 || responseStatusCode == 210 || body == null) {
                        Logger.d("Got HTTP response $responseStatusCode, did not find any recommendations")
                        w_2.p<ForYouRecommendationStripesDto>(NoRecommendationsException())
                    } else {
                        w_2.y(body)
                    }
                }
                .z { dto ->
                    if (dto.stripes.isNullOrEmpty()) {
                        Logger.d("Empty response body, did not find any recommendations")
                        throw NoRecommendationsException()
                    }
                    mapper.toDomain(dto)
                }
        }

    /**
     * The home links supply the persy URL. The fetched DTO is mapped to SegmentsDomain before
     * persyDbDataSource stores it.
     */
    override fun loadPersy(): b_2 = homeRepository
        .reloadOnError()
        .s { rootHomeDto ->
            val url = UrlBuilder.build((rootHomeDto.links as RecommendationLorneTroDto).persy)
            api.getPersyRecommendations(url)
                .s { fetchedPersy ->
                    savePersy(persyMapper.toDomain(fetchedPersy))
                }
        }

    fun savePersy(persy: SegmentsDomain): b_2 {
        return persyDbDataSource.save(persy)
    }
}
