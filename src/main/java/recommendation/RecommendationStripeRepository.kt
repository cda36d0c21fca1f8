/*
 * Fetches the recommendation stripe: it loads the home document, calls the recommender link it
 * holds with stripePosition 0, and maps the result to domain Recommendations. Empty outcomes end
 * the Single with NoRecommendationsException, raised either by the HTTP response check or by the
 * body content check.
 */
package recommendation

import app.data.recipe.Recommendation
import app.data.recipe.RecommenderRepository
import app.foryou2.ForYouRecommendationsApi
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import app.data.UrlBuilder
import com.evromex.android.foundation.data.home.foryou.RecommendationLorneTroDto
import io.reactivex.rxjava3.core.Single
import logging.Logger
import network.home.ScsHomeSource
import retrofit2.Response

class RecommendationStripeRepository(
    private val api: ForYouRecommendationsApi,
    private val homeRepository: ScsHomeSource,
    private val mapper: RecommendationMapper
) : RecommenderRepository {

    private companion object {}

    /**
     * The home links must be a RecommendationLorneTroDto; any other type makes the cast throw,
     * which fails the Single.
     */
    override fun getRecommendations(): Single<List<Recommendation>> = homeRepository.reloadOnError()
        .flatMap { rootHomeDto ->
            api.getRecommendationsForStripePosition(
                UrlBuilder.buildUrl(
                    (rootHomeDto.links as RecommendationLorneTroDto).recommenderStripePosition,
                    mapOf(
                        "stripePosition" to 0,
                    ),
                ),
            )
        }

        .flatMap {
            ResponseToRecommendations.toRecommendations(it)
        }
        .map { RecommendationsMapping(this).toRecommendationList(it) }

    private object ResponseToRecommendations {

        fun toRecommendations(response: Response<RecommendationsForStripePositionDto>): Single<RecommendationsForStripePositionDto> =
            with(response) {
                when {
                    // Status 204 or 210, or a missing body, is logged and turned into an error;
                    // otherwise the non-null body is passed on.
                    code() == 204 || code() == 210 || body() == null -> {
                        Logger.instance.log("Got HTTP response ${code()}, did not find any recommendations")

                        Single.error(NoRecommendationsException())
                    }

                    else -> Single.just(body()!!)
                }
            }
    }

    /**
     * Holds the outer repository only to reach its private mapper.
     */
    private class RecommendationsMapping(private val repository: RecommendationStripeRepository) {

        fun toRecommendationList(dto: RecommendationsForStripePositionDto): List<Recommendation> {
            val recommendations = dto.recommendations

            return when {
                // A null or empty list throws; because this runs inside map, RxJava delivers the
                // exception as the Single's error.
                recommendations.isNullOrEmpty() -> {
                    Logger.instance.log("Empty response body, did not find any recommendations")

                    throw NoRecommendationsException()
                }
                else -> repository.mapper.map(recommendations)
            }
        }
    }
}
