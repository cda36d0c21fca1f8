package app.usecase.engagement

import app.data.recommendation.ForYouRecommendationRepository

class ForYouRecommendationUseCase(
    private val forYouRecommendationRepository: ForYouRecommendationRepository
) {
    /**
     * Exposes the stored recommendations; no filtering happens here.
     */
    fun observeRecommendations() =
        forYouRecommendationRepository
            .loadForYouRecommendations()
            .L()
}
