/*
 * Returns the recommender repository's getRecommendations result directly, with nothing added or
 * filtered.
 */
package app.usecase.engagement

import app.data.recipe.RecommenderRepository

class RecommenderUseCase(
    private val recommenderRepository: RecommenderRepository
) {
    fun fetchRecommendations() = recommenderRepository
        .getRecommendations()
}
