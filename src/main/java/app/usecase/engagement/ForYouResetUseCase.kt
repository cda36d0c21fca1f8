package app.usecase.engagement

import app.data.recommendation.ForYouRecommendationRepository

class ForYouResetUseCase(
    private val forYouRecommendationRepository: ForYouRecommendationRepository
) {
    /**
     * Deletes the stored recommendations; the repository result is returned as is.
     */
    fun clearForYouRecommendations() = forYouRecommendationRepository.deleteForYouRecommendations()
}
