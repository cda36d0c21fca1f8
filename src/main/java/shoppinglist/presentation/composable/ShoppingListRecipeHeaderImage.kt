/*
 * Draws a recipe header photo clipped to rounded corners, with an accent tab in its bottom-end
 * corner when the flag is set. The outer Box clips both children, so the cropped photo and the tab
 * share one rounded outline. While the photo loads, a neutral box fills the area. The tab is a
 * BoxScope extension so it can align itself inside that Box.
 */
package shoppinglist.presentation.composable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import coil.compose.SubcomposeAsyncImage
import theme.colors
import tokens.DimensionTokens
import tokens.SpaceTokens

@Composable
fun ShoppingListRecipeHeaderImage(
    imageUrl: String,
    isMideVio: Boolean,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(SpaceTokens.medium)),
        contentAlignment = Alignment.TopCenter
    ) {
        // ContentScale.Crop fills the full width and trims any overflow instead of letterboxing.
        SubcomposeAsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(),
            contentScale = ContentScale.Crop,
            loading = {
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(MaterialTheme.colors.background.neutral)
                )
            }
        )

        // Composed after the image so the Box stacks it on top. When isMideVio is false it emits
        // nothing.
        MideVioIndicator(isMideVio = isMideVio)
    }
}

// Recipe indicator at the bottom right side of the header image
@Composable
private fun BoxScope.MideVioIndicator(isMideVio: Boolean) {
    if (isMideVio) {
        // Only the top corners are rounded, so the tab sits flush on the clipped bottom edge.
        // BottomEnd mirrors in right-to-left layouts.
        Box(
            modifier = Modifier
                .clip(
                    RoundedCornerShape(
                        topStart = SpaceTokens.medium,
                        topEnd = SpaceTokens.medium
                    )
                )
                .background(MaterialTheme.colors.background.accent)
                .align(Alignment.BottomEnd),
            contentAlignment = Alignment.TopCenter
        ) {

            // This empty box only sizes the tab: indicatorHeight tall and 100.dp wide.
            Box(
                modifier = Modifier
                    .wrapContentSize()
                    .height(DimensionTokens.indicatorHeight)
                    .width(100.dp)
            )
        }
    }
}
