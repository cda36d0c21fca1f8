package app.usecase.engagement

import app.data.recommendation.ForYouRecommendationRepository

class ForYouResetUseCase(
    private val forYouRecommendationRepository: ForYouRecommendationRepository
) {
    /**
     * Replaces the stored segments with the recommender's persy ones (the repository's loadPersy
     * deletes the stored ones first); the repository result is returned as is.
     */
    fun clearForYouRecommendations() = forYouRecommendationRepository.loadPersy()
}
