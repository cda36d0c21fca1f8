/*
 * Groups four recommendation items, one per quadrant of a bento segment, into one immutable value
 * with structural equality.
 */
package foryou.bento

import app.content.HomeState

internal data class RecommendationsBentoSegmentData(
    val upperLeft: HomeState.Content.RecommendationUi,
    val upperRight: HomeState.Content.RecommendationUi,
    val lowerLeft: HomeState.Content.RecommendationUi,
    val lowerRight: HomeState.Content.RecommendationUi,
)
