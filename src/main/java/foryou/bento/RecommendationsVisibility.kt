/*
 * Maps a home screen state to one of three visibility cases for the recommendations section.
 * Content with a bento becomes a titled list. Loading stays loading. Every other state hides the
 * section, as does content without a bento.
 */
package foryou.bento

import app.content.HomeState

internal sealed interface RecommendationsVisibility {
    data object Invisible : RecommendationsVisibility
    data object Loading : RecommendationsVisibility
    data class Recommendations(val title: String, val recommendations: List<Any>) : RecommendationsVisibility

    companion object {
        fun fromUiState(recommendationsUiState: HomeState): RecommendationsVisibility {
            return when (recommendationsUiState) {
                is HomeState.Content -> {
                    val bento = recommendationsUiState.bento
                    if (bento != null) {
                        Recommendations(
                            title = bento.title,
                            recommendations = bento.recommendations,
                        )
                    } else {
                        Invisible
                    }
                }
                HomeState.Loading -> Loading
                else -> {
                    Invisible
                }
            }
        }
    }
}
