/*
 * Renders a recommendations section whose look follows a BentoGridState. A visible state shows a
 * title over a grid of image cards, a loading state shows skeleton placeholders in the same grid
 * shape, and an invisible state shows nothing. The public entry point cross-fades between states
 * and hands off to a content or loading wrapper, both built on BentoGridFrame, which draws the
 * title area and then the grid passed in as its footer. The grid is made of four-cell segments
 * that stack vertically on phones and sit side by side on tablets. Taps on a card or its menu
 * button report the recommendation's id and title to the caller.
 */
package foryou.bento

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.appColors
import components.AsyncRemoteBentoImage
import app.quavetor.ContentWithAnimatedSkeleton
import components.isTablet
import app.content.HomeState.Content.Recommendation
import design.R
import extensions.clickableWithoutRipple
import fsb.FSBText
import typography.appTypography

@Composable
fun RecommendationsBentoGridSection(
    bentoGridState: BentoGridState,
    onRecommendationClick: (recommendationId: String, recommendationTitle: String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // AnimatedContent compares target states by equality. When the state changes, for example from
    // Loading to Visible, the old branch fades out while the new one fades in, so both are briefly
    // composed together.
    AnimatedContent(
        targetState = bentoGridState,
        transitionSpec = { fadeIn() togetherWith fadeOut() },
    ) { state ->
        when (state) {
            is BentoGridState.Visible -> RecommendationsContent(
                recommendations = state,
                onCookbookClick = onRecommendationClick,
                onContextMenuClick = onContextMenuClick,
                modifier = modifier,
            )

            is BentoGridState.Loading -> Loading(modifier)
            is BentoGridState.Invisible -> {}
        }
    }
}

/**
 * Passes the whole Visible state to the frame so the title is drawn, and puts the grid in the
 * footer slot. onCookbookClick is simply forwarded as the card click handler.
 */
@Composable
private fun RecommendationsContent(
    recommendations: BentoGridState.Visible,
    onCookbookClick: (recommendationId: String, recommendationTitle: String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
    modifier: Modifier = Modifier,
) = BentoGridFrame(recommendations, modifier) {
    RecommendationsBento(
        recommendations = recommendations.recommendations,
        onRecommendationClick = onCookbookClick,
        onContextMenuClick = onContextMenuClick,
    )
}

/**
 * Reuses the same frame with the Loading state, so the title area shows its skeleton and the
 * footer shows placeholder cells in the grid shape.
 */
@Composable
private fun Loading(modifier: Modifier = Modifier) = BentoGridFrame(BentoGridState.Loading, modifier) { LoadingBento() }

/**
 * Lays out the title area first and the footer below it. Of the states the shown code passes in,
 * only Visible carries a title to draw.
 */
@Composable
private fun BentoGridFrame(
    state: BentoGridState,
    modifier: Modifier = Modifier,
    footer: @Composable () -> Unit = {},
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
) {
    // The skeleton is shown only while the state is Loading. Its 120dp width and spacing_tiny
    // height stand in for a single title line.
    ContentWithAnimatedSkeleton(
        isLoading = state is BentoGridState.Loading,
        modifier = Modifier
            .padding(horizontal = dimensionResource(R.dimen.spacing_medium))
            .padding(top = dimensionResource(R.dimen.spacing_medium)),
        skeletonWidth = 120.dp,
        skeletonHeight = dimensionResource(R.dimen.spacing_tiny),
    ) {
        when (state) {
            is BentoGridState.Visible -> FSBText(
                text = state.title,
                style = MaterialTheme.appTypography.title,
            )

            is BentoGridState.Invisible -> {}
            is BentoGridState.Loading -> {}
        }
    }
    // The spacedBy gap only takes effect between separate top-level children that the footer
    // emits.
    Column(
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
    ) { footer() }
}

/**
 * A single placeholder segment uses the same 144/220/220/144 heights as real cells, so the loading
 * grid matches the shape of the first real segment.
 */
@Composable
private fun LoadingBento() = BentoFrame {
    BentoSegmentFrame(
        modifier = it,
        firstContent = { LoadingBentoCell(144.dp) },
        secondContent = { LoadingBentoCell(220.dp) },
        thirdContent = { LoadingBentoCell(220.dp) },
        fourthContent = { LoadingBentoCell(144.dp) },
    )
}

@Composable
private fun RecommendationsBento(
    recommendations: List<Recommendation>,
    onRecommendationClick: (String, String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
) = BentoFrame {
    // Each group of four becomes one segment. For example, 8 recommendations give 2 segments,
    // stacked on a phone or shown as two halves on a tablet. With fewer than four recommendations
    // there are no segments, and only the title is shown.
    recommendations.groupIntoRows().forEach { set ->
        BentoSegmentFrame(
            modifier = it,
            firstContent = { RecommendationBentoCell(set.recommendation1, 144.dp, onRecommendationClick, onContextMenuClick) },
            secondContent = { RecommendationBentoCell(set.recommendation2, 220.dp, onRecommendationClick, onContextMenuClick) },
            thirdContent = { RecommendationBentoCell(set.recommendation3, 220.dp, onRecommendationClick, onContextMenuClick) },
            fourthContent = { RecommendationBentoCell(set.recommendation4, 144.dp, onRecommendationClick, onContextMenuClick) },
        )
    }
}

@Composable
private fun BentoFrame(content: @Composable (Modifier) -> Unit = {}) {
    val commonModifier = Modifier.padding(
        start = dimensionResource(R.dimen.spacing_medium),
        top = dimensionResource(R.dimen.spacing_small),
        end = dimensionResource(R.dimen.spacing_medium),
        bottom = dimensionResource(R.dimen.spacing_small),
    )
    val commonSpacing = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large))
    // Only the device class picks the orientation; the padding and spacing are the same in both
    // branches.
    when (isTablet()) {
        true ->
            Row(
                modifier = commonModifier,
                horizontalArrangement = commonSpacing,
            ) { content(Modifier.weight(0.5f)) }

        false ->
            Column(
                modifier = commonModifier,
                verticalArrangement = commonSpacing,
            ) { content(Modifier.fillMaxWidth()) }
    }
}

/**
 * Splits a segment into two equal-width columns. The first and second slots go on the left, the
 * third and fourth on the right. With the callers' heights, both columns total 364dp plus one gap,
 * and the short cells sit top-left and bottom-right, giving a staggered look.
 */
@Composable
private fun BentoSegmentFrame(
    modifier: Modifier = Modifier,
    firstContent: @Composable () -> Unit = {},
    secondContent: @Composable () -> Unit = {},
    thirdContent: @Composable () -> Unit = {},
    fourthContent: @Composable () -> Unit = {},
) = Row(
    modifier = modifier,
    horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
) {
    Column(
        modifier = Modifier.weight(0.5f),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
    ) {
        firstContent()
        secondContent()
    }
    Column(
        modifier = Modifier.weight(0.5f),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
    ) {
        thirdContent()
        fourthContent()
    }
}

/**
 * Keeps the skeleton on permanently. The Box gives it a fixed height and the full width so the
 * placeholder has a size to cover.
 */
@Composable
private fun LoadingBentoCell(height: Dp) =
    ContentWithAnimatedSkeleton(isLoading = true, skeletonHeight = height) {
        Box(
            modifier = Modifier
                .height(height)
                .fillMaxWidth()
                .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_large))),
        )
    }

/**
 * Clipping comes first in the chain, so the image and scrim inherit the rounded corners. A tap
 * anywhere on the cell reports the recommendation's id and title. Box draws children in order, so
 * the image is at the bottom, then the scrim, then the title row.
 */
@Composable
private fun RecommendationBentoCell(
    recommendation: Recommendation,
    height: Dp,
    onRecommendationClick: (String, String) -> Unit,
    onContextMenuClick: (String, String) -> Unit,
) = Box(
    modifier = Modifier
        .clip(RoundedCornerShape(dimensionResource(R.dimen.spacing_large)))
        .height(height)
        .fillMaxWidth()
        .clickableWithoutRipple { onRecommendationClick(recommendation.id, recommendation.title) },
) {
    // Crop scales the image to fill the whole cell and cuts off whatever overflows.
    AsyncRemoteBentoImage(
        model = recommendation.imageUrl,
        modifier = Modifier.fillMaxSize(),
        errorImagePainter = null,
        contentScale = ContentScale.Crop,
    )
    // Gradient scrim at the bottom of the image, behind the title row
    Box(modifier = Modifier
        .height(dimensionResource(R.dimen.bento_scrim_height))
        .align(Alignment.BottomCenter)) {
        // The gradient runs from transparent at its top to the theme scrim colour at the bottom
        // edge. This darkens only the band where the onScrim-coloured title is drawn.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(dimensionResource(R.dimen.bento_scrim_height))
                .background(
                    brush = Brush.verticalGradient(
                        listOf(Color.Transparent, MaterialTheme.appColors.background.scrim),
                    ),
                ),
        )
    }
    // The row is drawn last and aligned to the bottom, so it sits over the scrim. Its end padding
    // is larger than the other sides.
    Row(
        modifier = Modifier
            .padding(
                top = dimensionResource(R.dimen.spacing_medium),
                end = dimensionResource(R.dimen.spacing_large),
                start = dimensionResource(R.dimen.spacing_medium),
                bottom = dimensionResource(R.dimen.spacing_medium),
            )
            .fillMaxWidth()
            .wrapContentHeight()
            .align(Alignment.BottomCenter),
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_large)),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The title and the button split the row width in a 1 : 0.2 ratio after spacing, so the
        // title gets about five sixths. Longer titles are cut to two lines with an ellipsis.
        FSBText(
            text = recommendation.title,
            style = MaterialTheme.appTypography.body,
            color = MaterialTheme.appColors.text.onScrim,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier
                .weight(1f),
        )
        // Reports the same id and title as the cell tap, but through the separate context-menu
        // callback.
        IconButton(
            onClick = { onContextMenuClick(recommendation.id, recommendation.title) },
            modifier = Modifier
                .size(dimensionResource(R.dimen.spacing_tiny))
                .weight(.2f),
        ) {
            Text(
                text = "*",
                color = MaterialTheme.colorScheme.onSurface,
            )
        }
    }
}

/**
 * Holds exactly four recommendations in display order: 1 and 2 fill the left column, 3 and 4 the
 * right.
 */
private data class BentoSegment(
    val recommendation1: Recommendation,
    val recommendation2: Recommendation,
    val recommendation3: Recommendation,
    val recommendation4: Recommendation,
)

// Drops trailing recommendations that don't fill a complete segment of four
private fun List<Recommendation>.groupIntoRows(): List<BentoSegment> {
    /**
     * Rounds the size down to a multiple of four. For example, with 10 items, 10 - 10 % 4 = 8, so
     * items 8 and 9 are dropped.
     */
    val recommendations = this.take((this.size - this.size % 4))
    /**
     * Segment index i takes items 4i to 4i+3. With 8 items, segment 0 takes 0–3 and segment 1
     * takes 4–7. An empty list gives an empty range and no segments.
     */
    return (0..<(recommendations.size / 4)).map { index ->
        BentoSegment(
            recommendation1 = recommendations[index * 4],
            recommendation2 = recommendations[index * 4 + 1],
            recommendation3 = recommendations[index * 4 + 2],
            recommendation4 = recommendations[index * 4 + 3],
        )
    }
}
