package app.content

import app.recipe.rating.AggregatedRecipeRating
import recipe.presentation.LayoutWidth

/**
 * State of the home screen.
 */
sealed interface HomeState {

    /**
     * The content is still being loaded.
     */
    data object Loading : HomeState

    /**
     * There was a problem loading anything on the Home screen.
     */
    data object Error : HomeState

    /**
     * The home screen content is ready to be displayed.
     */
    data class Content(
        val carousel: Carousel,
        val bento: Bento?,
        val wide1: Horizontal?,
        val wide2: Horizontal?,
        val narrow1: Horizontal?,
        val narrow2: Horizontal?,
        val showConsentBanner: Boolean
    ) : HomeState {

        /**
         * Base section.
         */
        sealed class Section

        /**
         * Recommendations section.
         *
         * @property recommendations  the recommendations to display
         */
        data class Horizontal(
            val title: String,
            val recommendations: List<RecommendationUi>,
            val cellType: LayoutWidth,
            val stripePosition: Int
        ) : Section()

        /**
         * Recommendations section for the highlighted section.
         *
         * @property recommendations  the recommendations to display
         */
        data class Carousel(
            val title: String,
            val recommendations: List<RecommendationUi>,
            val stripePosition: Int
        ) : Section()

        /**
         * Bento section.
         *
         * @property recommendations  the recommendations to display
         */
        data class Bento(
            val title: String,
            val recommendations: List<RecommendationUi>,
            val stripePosition: Int
        ) : Section()

        /**
         * UI representation of the recommendation model.
         */
        data class RecommendationUi(
            val id: String,
            val title: String,
            val imageUrl: String?,
            val recipeRating: AggregatedRecipeRating?,
            val totalTime: Int?
        )
    }
}
