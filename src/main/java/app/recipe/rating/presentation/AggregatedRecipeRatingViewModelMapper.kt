package app.recipe.rating.presentation

import app.recipe.rating.AggregatedRecipeRating

/**
 * The aggregated rating as the detail screen shows it.
 */
class AggregatedRecipeRatingViewModelMapper {
    fun map(aggregatedRecipeRating: AggregatedRecipeRating): rating.AggregatedRecipeRating =
        rating.AggregatedRecipeRating(aggregatedRecipeRating.aggregatedRating, aggregatedRecipeRating.numberOfRatings)
}
