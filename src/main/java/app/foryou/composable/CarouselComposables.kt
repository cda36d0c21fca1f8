/*
 * Supplies a composable lambda that renders a recommendation inside animated content by calling
 * recipeRecommendationImage on it.
 */
package app.foryou.composable

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import app.content.HomeState

object CarouselComposables {
    val carouselContent: @Composable AnimatedContentScope.(HomeState.Content.RecommendationUi) -> Unit =
        {
            it.recipeRecommendationImage()
        }
}
