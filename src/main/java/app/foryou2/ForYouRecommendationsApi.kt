package app.foryou2

import retrofit2.http.GET
import retrofit2.http.Url
import io.reactivex.rxjava3.core.Single
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.PersyDto
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import retrofit2.Response

/**
 * Each call takes the whole target URL as its only argument. Only getPersyRecommendations returns
 * its DTO without the Response wrapper.
 */
interface ForYouRecommendationsApi {

    @GET
    fun getForYouStripes(@Url homeUrl: String): Single<Response<ForYouRecommendationStripesDto>>

    @GET
    fun getRecommendationsForStripePosition(@Url homeUrl: String): Single<Response<RecommendationsForStripePositionDto>>

    @GET
    fun getPersyRecommendations(@Url homeUrl: String): Single<PersyDto>
}
