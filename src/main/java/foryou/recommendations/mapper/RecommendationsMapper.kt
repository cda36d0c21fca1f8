package foryou.recommendations.mapper

import com.evromex.android.foryou.presentation.viewmodel.model.RecommendationsUiState
import extensions.replaceTransformation
import format.roundToOneDecimal
import recipe.presentation.LayoutWidth
import app.recipe.rating.AggregatedRecipeRating
import app.data.recommendation.ForYouRecommendation
import app.data.recommendation.ForYouStripeList
import java.util.concurrent.TimeUnit

/**
 * Maps the for-you recommendation stripes to the recommendations UI state.
 */
class RecommendationsMapper(
    private val imageSize: String,
) {

    /**
     * Returns a new [AggregatedRecipeRating] whose aggregated value is passed
     * through [roundToOneDecimal] and stored as a float.
     */
    private fun scaleImage(rating: AggregatedRecipeRating): AggregatedRecipeRating =
        AggregatedRecipeRating(
            aggregatedRating = rating.aggregatedRating.roundToOneDecimal().toFloat(),
            numberOfRatings = rating.numberOfRatings,
        )

    /** Converts a [ForYouRecommendation] into a [RecommendationsUiState.Content.Recommendation] model for the presentation layer. */
    private fun mapRecipe(recipe: ForYouRecommendation): RecommendationsUiState.Content.Recommendation {
        // Only the first image is used; with no images or a null url the hero card gets an empty
        // string.
        val imageUrl = recipe.images
            .firstOrNull()
            ?.url
            ?.replaceTransformation(active = "_h560", replacement = imageSize)
            ?: ""

        return RecommendationsUiState.Content.Recommendation(
            recipeId = recipe.recipeId,
            title = recipe.title,
            heroCardUrl = imageUrl,
            rating = scaleImage(recipe.rating),
            totalTime = recipe.totalTime,
        )
    }

    /** Checks whether a stored timestamp is unset (zero) or older than 48 hours. */
    private fun isStale(timestamp: Long): Boolean {
        if (timestamp == 0L) return true // never been set.

        // The comparison is strict, so a timestamp exactly 48 hours old is not yet stale. For
        // example, a timestamp of 1,000 ms turns stale once the clock passes 172,801,000 ms.
        return timestamp + TimeUnit.HOURS.toMillis(48) < System.currentTimeMillis()
    }

    /**
     * showConsentBannerTimestamp must hold epoch milliseconds as a decimal number, since isStale
     * compares it with the current time and toLong throws on anything else.
     */
    fun toUiState(
        recommendation: ForYouStripeList,
        showConsentBannerTimestamp: String,
    ): RecommendationsUiState.Content {
        // A stripe's index alone decides its section: index 0 is the carousel, index 1 the bento,
        // and every later index a horizontal row. With no stripes there is no carousel, and the
        // lookup below throws.
        val stripes =
            recommendation.stripes.mapIndexed { index, stripe ->
                when (index) {
                    0 -> {
                        RecommendationsUiState.Content.Carousel(
                            heading = stripe.stripeTitle,
                            recipes = stripe.recipes.map(::mapRecipe),
                            stripePosition = index,
                        )
                    }

                    1 -> {
                        RecommendationsUiState.Content.Bento(
                            heading = stripe.stripeTitle,
                            recipes = stripe.recipes.map(::mapRecipe).take(8),
                            stripePosition = index,
                        )
                    }

                    else -> {
                        RecommendationsUiState.Content.Horizontal(
                            heading = stripe.stripeTitle,
                            cellType = LayoutWidth.fromPosition(index),
                            recipes = stripe.recipes.map(::mapRecipe),
                            stripePosition = index,
                        )
                    }
                }
            }

        // Pull the sections out by type and position to fill the fixed slots of the content state.
        val carousel = stripes.first { it is RecommendationsUiState.Content.Carousel } as RecommendationsUiState.Content.Carousel
        val bento = stripes.filterIsInstance<RecommendationsUiState.Content.Bento>().firstOrNull()
        val firstWideHorizontal =
            stripes.filterIsInstance<RecommendationsUiState.Content.Horizontal>().firstOrNull {
                // A slot is filled only when the stripe at that exact position got the matching
                // width; otherwise the slot stays null.
                it.cellType == LayoutWidth.WIDE && it.stripePosition == 2
            }
        val firstNarrowHorizontal =
            stripes.filterIsInstance<RecommendationsUiState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.NARROW && it.stripePosition == 3
            }
        val secondWideHorizontal =
            stripes.filterIsInstance<RecommendationsUiState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.WIDE && it.stripePosition == 4
            }
        val secondNarrowHorizontal =
            stripes.filterIsInstance<RecommendationsUiState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.NARROW && it.stripePosition == 5
            }

        // The banner shows only without consent and when the stored timestamp is unset or older than 48 hours.
        val showConsentBanner = (!recommendation.consent) && isStale(showConsentBannerTimestamp.toLong())

        // Stripes past position 5 are mapped but never placed in the content state.
        return RecommendationsUiState.Content(
            carousel = carousel,
            bento = bento,
            wideHorizontal1 = firstWideHorizontal,
            wideHorizontal2 = secondWideHorizontal,
            narrowHorizontal1 = firstNarrowHorizontal,
            narrowHorizontal2 = secondNarrowHorizontal,
            showConsentBanner = showConsentBanner,
        )
    }
}
