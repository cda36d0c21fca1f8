/*
 * Converts the recommendation stripes response into the domain ForYouStripeList by walking it from
 * the top down. map delegates to mapStripes, which builds each stripe and hands its recipes to
 * mapRecommendations, which in turn hands each recipe's images to mapImages. The mapper keeps no
 * state, so one instance can serve any number of responses.
 */
package app.home2

import app.data.Mapper
import app.data.recommendation.ForYouRecommendation
import app.data.recommendation.ForYouStripe
import app.data.recommendation.ForYouStripeList
import app.data.recommendation.RecipeImage
import app.recipe.rating.AggregatedRecipeRating
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationDto
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.evromex.android.foundation.data.home.foryou.ImageDto

internal class ForYouMapper : Mapper<ForYouRecommendationStripesDto, ForYouStripeList> {

    private fun mapImages(images: List<ImageDto>): List<RecipeImage> {
        return images.map {
            // Only the square field of each ImageDto is copied, and the image order is kept.
            RecipeImage(square = it.square)
        }
    }

    private fun mapRecommendations(recommendations: List<ForYouRecommendationDto>): List<ForYouRecommendation> {
        // The average rating and the rating count are paired into one AggregatedRecipeRating per
        // recipe; the other fields are copied as they are.
        return recommendations.map { recommendation ->
            ForYouRecommendation(
                images = mapImages(recommendation.images),
                id = recommendation.id,
                title = recommendation.title,
                totalTime = recommendation.totalTime,
                rating = AggregatedRecipeRating(recommendation.averageRating, recommendation.numRating),
            )
        }
    }

    private fun mapStripes(dto: ForYouRecommendationStripesDto): ForYouStripeList {
        return ForYouStripeList(
            stripes = dto.stripes?.map { stripeDto ->
                ForYouStripe(
                    stripeTopic = stripeDto.stripeTopic,
                    stripeTitle = stripeDto.stripeTitle,
                    stripePosition = stripeDto.stripePosition,
                    recipes = mapRecommendations(stripeDto.recipes),
                )
            } ?: emptyList(),
            consent = dto.consent,
        )
    }

    override fun map(dataModel: ForYouRecommendationStripesDto): ForYouStripeList = mapStripes(dataModel)
}
