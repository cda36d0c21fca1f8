package app.data.recommendation

import app.recipe.rating.AggregatedRecipeRating

/**
 * One recipe card in a stripe; the images list is untyped.
 */
data class ForYouRecommendation(
    val images: List<Any>,
    val id: String,
    val title: String,
    val rating: AggregatedRecipeRating,
    val totalTime: Int
)
