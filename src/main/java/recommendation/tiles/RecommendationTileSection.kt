/*
 * Renders a home-screen section with a title and a horizontally scrolling, snapping row of recipe
 * tiles, plus a separate placeholder row for loading. The two AnimatedVisibility blocks are
 * independent, so the content and the placeholder can both be visible at once. Tile width comes
 * from the section's cellType, or from loadingAnimation when there is no section. Both click
 * callbacks are passed through unchanged to every RecipeTile.
 */
package recommendation.tiles

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.gestures.snapping.SnapPosition
import androidx.compose.foundation.gestures.snapping.rememberSnapFlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.dp
import fsb.FSBText
import design.R
import app.content.HomeState
import recipe.presentation.LayoutWidth
import recipe.presentation.RecipeTile
import skeleton.contentWithAnimatedSkeleton
import typography.appTypography

/**
 * Displays a horizontal section of recommendation tiles.
 */
@Composable
fun RecommendationsTileSection(
    recommendation: HomeState.Content.Horizontal? = null,
    modifier: Modifier = Modifier,
    loadingAnimation: LayoutWidth,
    onRecommendationClick: (String, String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
    isAnimated: Boolean,
) {
    // The content is shown only when the section is non-null and its list has items, so a null
    // section or an empty list hides the title as well.
    AnimatedVisibility(!recommendation?.recommendations.isNullOrEmpty()) {
        Column(
            modifier = modifier,
        ) {
            // The null-safe fallbacks here still matter, because AnimatedVisibility keeps
            // composing this content during its exit animation, which can run after the section
            // has become null.
            contentWithAnimatedSkeleton(
                visible = isAnimated,
                modifier = Modifier.padding(dimensionResource(R.dimen.section_padding)),
                width = 120.dp,
                height = dimensionResource(R.dimen.title_skeleton_height),
                content = {
                    FSBText(
                        text = recommendation?.title ?: "",
                        textStyle = MaterialTheme.appTypography.sectionTitle,
                    )
                },
            )
            val recommendations: List<HomeState.Content.RecommendationUi> =
                recommendation?.recommendations ?: emptyList()
            // The content row and the placeholder row resolve their width the same way, so both
            // use the same tile size.
            val layoutWidth = recommendation?.cellType ?: loadingAnimation
            RecommendationItem(
                recommendations = recommendations,
                loadOption = layoutWidth,
                onItemClick = onRecommendationClick,
                onContextMenuClick = onContextMenuClick,
            )
        }
    }
    // This block depends only on isAnimated and not on whether there are recommendations, so the
    // placeholder can appear above or below real tiles.
    AnimatedVisibility(isAnimated) {
        val widthOption = recommendation?.cellType ?: loadingAnimation
        LoadingGrid(loadOption = widthOption)
    }
}

/**
 * Lays out one RecipeTile per recommendation in a LazyRow, using the section padding as edge
 * insets and the item spacing between tiles.
 */
@Composable
private fun RecommendationItem(
    recommendations: List<HomeState.Content.RecommendationUi>,
    loadOption: LayoutWidth,
    onItemClick: (String, String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
) {
    // The list state is shared with the fling behavior so that snapping measures positions against
    // the items of this row.
    val lazyListState = rememberLazyListState()
    // Snaps the row so that a tile settles at the start after a fling
    val flingBehavior = rememberSnapFlingBehavior(lazyListState, SnapPosition.Start)
    Box(modifier = Modifier.wrapContentHeight()) {
        LazyRow(
            modifier = Modifier.fillMaxWidth(),
            state = lazyListState,
            contentPadding = PaddingValues(horizontal = dimensionResource(R.dimen.section_padding)),
            horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
            flingBehavior = flingBehavior,
        ) {
            // No key is given, so items are tracked by position; a missing imageUrl is passed as
            // an empty string.
            items(recommendations) { item ->
                RecipeTile(
                    item.id,
                    item.title,
                    item.imageUrl ?: "",
                    item.details,
                    cellType = loadOption,
                    onItemClick = onItemClick,
                    onContextMenuClick = onContextMenuClick,
                )
            }
        }
    }
}

/**
 * Shows a single RecipeTile in loading mode, with the same padding and spacing as the real row, so
 * the placeholder lines up with it.
 */
@Composable
private fun LoadingGrid(loadOption: LayoutWidth) {
    Row(
        modifier = Modifier.padding(dimensionResource(R.dimen.section_padding)),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.item_spacing)),
    ) {
        RecipeTile(
            cellType = loadOption,
            isLoading = true,
        )
    }
}
