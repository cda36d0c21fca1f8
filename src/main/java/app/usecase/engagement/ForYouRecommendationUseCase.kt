package app.usecase.engagement

import app.data.recommendation.ForYouRecommendationRepository

class ForYouRecommendationUseCase(
    private val forYouRecommendationRepository: ForYouRecommendationRepository
) {
    /**
     * Exposes the recommender's for-you stripes; no filtering happens here.
     */
    fun observeRecommendations() =
        forYouRecommendationRepository
            .loadForYou()
            .toObservable()
}
