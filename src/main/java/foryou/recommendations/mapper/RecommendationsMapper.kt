/*
 * Turns a list of recommendation stripes into the home content state, where the index of each
 * stripe picks its section kind: the first is a carousel, the second a bento, and later ones are
 * horizontal rows. Each recipe goes through mapRecipe, which resizes the first square image URL
 * and rounds the rating through scaleImage. toUiState then places the sections into fixed slots by
 * type and position. It also decides the consent banner from the consent flag and a stored
 * timestamp. The only state is imageSize, which is set at construction.
 */
package foryou.recommendations.mapper

import app.content.HomeState
import extensions.replaceTransformation
import app.format.compact.CompactFormatter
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
            CompactFormatter.roundToOneDecimal(rating.aggregatedRating).toFloat(),
            rating.numberOfRatings,
        )

    /** Converts a [ForYouRecommendation] into a [HomeState.Content.RecommendationUi] model for the presentation layer. */
    private fun mapRecipe(recipe: ForYouRecommendation): HomeState.Content.RecommendationUi {
        // Passes the first image's square URL to replaceTransformation with "_h560" as active and
        // imageSize as replacement; with no image or no square variant the URL is an empty string.
        val imageUrl = recipe.images
            .firstOrNull()
            ?.square
            ?.replaceTransformation(active = "_h560", replacement = imageSize)
            ?: ""

        return HomeState.Content.RecommendationUi(
            id = recipe.id,
            title = recipe.title,
            imageUrl = imageUrl,
            recipeRating = scaleImage(recipe.rating),
            totalTime = recipe.totalTime,
        )
    }

    /** Checks whether a stored timestamp is unset (zero) or older than 48 hours. */
    private fun isStale(timestamp: Long): Boolean {
        if (timestamp == 0L) return true // never been set.

        // Strict comparison: a timestamp of 1,000 ms becomes stale only once the current time
        // exceeds 1,000 + 172,800,000 ms.
        return timestamp + TimeUnit.HOURS.toMillis(48) < System.currentTimeMillis()
    }

    /**
     * showConsentBannerTimestamp must parse as a Long, because toLong throws NumberFormatException
     * otherwise.
     */
    fun toUiState(
        recommendation: ForYouStripeList,
        showConsentBannerTimestamp: String,
    ): HomeState.Content {
        // Only the index decides the section type. An empty stripe list yields no carousel, and
        // the later first() lookup then throws NoSuchElementException.
        val stripes =
            recommendation.stripes.mapIndexed { index, stripe ->
                when (index) {
                    0 -> {
                        HomeState.Content.Carousel(
                            title = stripe.stripeTitle,
                            recommendations = stripe.recipes.map(::mapRecipe),
                            stripePosition = index,
                        )
                    }

                    1 -> {
                        // Every recipe is mapped, then only the first eight are kept.
                        HomeState.Content.Bento(
                            title = stripe.stripeTitle,
                            recommendations = stripe.recipes.map(::mapRecipe).take(8),
                            stripePosition = index,
                        )
                    }

                    else -> {
                        // The cell width comes from the index through LayoutWidth.fromCode, so
                        // width follows position.
                        HomeState.Content.Horizontal(
                            title = stripe.stripeTitle,
                            cellType = LayoutWidth.fromCode(index),
                            recommendations = stripe.recipes.map(::mapRecipe),
                            stripePosition = index,
                        )
                    }
                }
            }

        // Pull the sections out by type and position to fill the fixed slots of the content state.
        val carousel = stripes.first { it is HomeState.Content.Carousel } as HomeState.Content.Carousel
        // This is null when there are fewer than two stripes.
        val bento = stripes.filterIsInstance<HomeState.Content.Bento>().firstOrNull()
        // A slot needs both the expected width and the exact position, so a stripe whose width
        // does not match its position fills no slot. Stripes after position 5 are never placed.
        val firstWideHorizontal =
            stripes.filterIsInstance<HomeState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.WIDE && it.stripePosition == 2
            }
        val firstNarrowHorizontal =
            stripes.filterIsInstance<HomeState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.NARROW && it.stripePosition == 3
            }
        val secondWideHorizontal =
            stripes.filterIsInstance<HomeState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.WIDE && it.stripePosition == 4
            }
        val secondNarrowHorizontal =
            stripes.filterIsInstance<HomeState.Content.Horizontal>().firstOrNull {
                it.cellType == LayoutWidth.NARROW && it.stripePosition == 5
            }

        // The banner shows only without consent and when the stored timestamp is unset or older than 48 hours.
        val showConsentBanner = (!recommendation.consent) && isStale(showConsentBannerTimestamp.toLong())

        // The bento and the four horizontal slots may each be null, while the carousel is always
        // present here.
        return HomeState.Content(
            carousel = carousel,
            bento = bento,
            wide1 = firstWideHorizontal,
            wide2 = secondWideHorizontal,
            narrow1 = firstNarrowHorizontal,
            narrow2 = secondNarrowHorizontal,
            showConsentBanner = showConsentBanner,
        )
    }
}
