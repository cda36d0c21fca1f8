package app.data.recommendation

import app.recipe.rating.AggregatedRecipeRating

/**
 * One recipe card in a stripe.
 */
data class ForYouRecommendation(
    val images: List<RecipeImage>,
    val id: String,
    val title: String,
    val rating: AggregatedRecipeRating,
    val totalTime: Int
)
