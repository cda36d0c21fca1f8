/*
 * Copies a rating DTO's aggregated rating and rating count into AggregatedRecipeRating; the
 * untyped map casts its input, throwing ClassCastException for any other type.
 */
package app.recipe.download

import app.data.Mapper
import app.recipe.rating.AggregatedRecipeRating
import com.evromex.android.recipe.data.AggregatedRecipeRatingDto

class AggregatedRatingMapper : Mapper<Any, Any> {

    override fun map(input: Any): Any {
        return toAggregatedRating(input as AggregatedRecipeRatingDto)
    }

    fun toAggregatedRating(dataModel: AggregatedRecipeRatingDto): AggregatedRecipeRating {
        return AggregatedRecipeRating(dataModel.aggregatedRating, dataModel.numberOfRatings)
    }
}
