package app.data.recommendation

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/** The for-you recommendation stripes and the user's persy segments from the recommender. */
interface ForYouRecommendationRepository {
    fun loadForYou(): Single<ForYouStripeList>
    fun loadPersy(): Completable
}
