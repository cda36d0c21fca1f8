package app.foryou2

import Ai.f_2
import Ai.y_2
import Fg.w_2
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.PersyDto
import com.evromex.android.foundation.data.recommender.RecommendationsForStripePositionDto
import wi.x_2

/**
 * Each call takes the whole target URL as its only argument. Only getPersyRecommendations returns
 * its DTO without the x_2 wrapper.
 */
interface ForYouRecommendationsApi {

    @f_2
    fun getForYouStripes(@y_2 homeUrl: String): w_2<x_2<ForYouRecommendationStripesDto>>

    @f_2
    fun getRecommendationsForStripePosition(@y_2 homeUrl: String): w_2<x_2<RecommendationsForStripePositionDto>>

    @f_2
    fun getPersyRecommendations(@y_2 homeUrl: String): w_2<PersyDto>
}
