/*
 * Draws a clickable recipe card in Jetpack Compose: a cropped image loaded with Coil, a two-line
 * title beside an overflow-menu button, and an optional rating line. Each block is wrapped in
 * ContentWithAnimatedSkeleton with the same isLoading flag and its own fixed skeleton size. Taps
 * on the card go through notifyClick, which needs the id, the title and the callback all present,
 * while the menu button calls its own callback directly. renderRating is the private helper that
 * lays out the rating number, a star icon and a compact rating count.
 */
package recipe.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import theme.appColors
import app.format.compact.CompactFormatter
import app.recipe.rating.AggregatedRecipeRating
import typography.appTypography
import app.quavetor.ContentWithAnimatedSkeleton
import androidx.compose.foundation.clickable
import coil.compose.AsyncImage
import coil.request.ImageRequest
import fsb.FSBText
import com.garrorio.uicomponents.android.DimenRes
import com.garrorio.uicomponents.android.DrawableRes

/**
 * Displays a tile for a single recipe with its image, title, an optional rating and an action button
 * next to the title.
 *
 * @param recipeId The id passed to the click callbacks.
 * @param title The recipe title shown below the image.
 * @param imageUrl The URL of the recipe image.
 * @param rating The rating shown below the title; not shown when null.
 * @param width The layout width of the tile, which also decides the aspect ratio of the image.
 * @param onClick Invoked with id and title when the tile is clicked and both are present.
 * @param onSecondaryClick Invoked with id and title when the button next to the title is clicked.
 * @param isLoading Whether the content is shown with loading skeletons.
 */
@Composable
fun renderRecipeTile(
    recipeId: String? = null,
    title: String? = null,
    imageUrl: String? = null,
    rating: AggregatedRecipeRating? = null,
    width: LayoutWidth = LayoutWidth.NARROW,
    onClick: ((String, String) -> Unit)? = null,
    onSecondaryClick: ((String, String) -> Unit)? = null,
    isLoading: Boolean = false
) {

    // Guards the card tap: if recipeId, title or onClick is null the click does nothing, so a tile
    // with partial data never reports a half-filled recipe.
    val notifyClick: () -> Unit = {
        if (recipeId != null && title != null && onClick != null) {
            onClick(recipeId, title)
        }
    }

    // Clip comes before clickable so the press ripple is drawn inside the rounded corners; the
    // tile width is width.width taken as dp.
    Column(
        modifier = Modifier
            .clip(RoundedCornerShape(dimensionResource(DimenRes.corner_radius)))
            .clickable(onClick = notifyClick)
            .width(width.width.dp),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(DimenRes.spacing_m)),
    ) {
        // The image skeleton has a fixed 180 dp height whatever the tile width, while the loaded
        // image's height follows its aspect ratio, so the two sizes can differ.
        ContentWithAnimatedSkeleton(
            isLoading = isLoading,
            width = width.width.dp,
            height = 180.dp
        ) {
            // Aspect ratio is width over height: a NARROW tile gets 0.92, so an image 200 dp wide
            // is about 217 dp tall, and every other LayoutWidth gets 1.84, giving about 109 dp for
            // the same width.
            val imageModifier = Modifier
                .fillMaxWidth()
                .aspectRatio(if (width == LayoutWidth.NARROW) 0.92f else 1.84f)
                .clip(RoundedCornerShape(8.dp))
            // Crop fills the box set by the modifier and cuts off image edges rather than leaving
            // blank bands; imageUrl is passed to the request as it is, including null.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(300)
                    .build(),
                contentDescription = "",
                modifier = imageModifier,
                contentScale = ContentScale.Crop
            )
        }

        // Title row and rating use the smaller spacing_s, tighter than the spacing_m between the
        // image and this text block.
        Column(verticalArrangement = Arrangement.spacedBy(dimensionResource(DimenRes.spacing_s))) {
            ContentWithAnimatedSkeleton(
                isLoading = isLoading,
                width = 266.dp,
                height = dimensionResource(DimenRes.size_button)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween
                ) {
                    // With minLines and maxLines both set to 2, every title is two lines high, so
                    // neighbouring tiles line up. weight(1f) gives the text whatever width the
                    // fixed-size button leaves, and longer titles end in an ellipsis. The test tag
                    // lets UI tests find the title.
                    FSBText(
                        text = title ?: "",
                        style = MaterialTheme.appTypography.titleMedium,
                        color = MaterialTheme.appColors.text.primary,
                        maxLines = 2,
                        minLines = 2,
                        fontWeight = FontWeight.Bold,
                        overflow = TextOverflow.Ellipsis,
                        modifier = Modifier
                            .padding(end = dimensionResource(DimenRes.spacing_s))
                            .weight(1f)
                            .testTag("recipeTileText")
                    )
                    // Unlike the card tap, this button runs whenever onSecondaryClick is set, and
                    // it receives empty text in place of a missing id or title.
                    IconButton(
                        onClick = { onSecondaryClick?.invoke(recipeId ?: "", title ?: "") },
                        modifier = Modifier.size(dimensionResource(DimenRes.size_button))
                    ) {
                        Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
                    }
                }
            }

            // When rating is null nothing is emitted here, not even a skeleton, so such a tile is
            // shorter than one with a rating.
            rating?.let {
                ContentWithAnimatedSkeleton(
                    isLoading = isLoading,
                    width = 75.dp,
                    height = dimensionResource(DimenRes.size_button)
                ) {
                    renderRating(rating)
                }
            }
        }
    }
}

@Composable
private fun renderRating(rating: AggregatedRecipeRating) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // The rating value is shown as its plain toString() text, with no rounding or formatting
        // here.
        FSBText(
            text = rating.aggregatedRating.toString(),
            style = MaterialTheme.appTypography.bodySmall,
            color = MaterialTheme.appColors.text.primary
        )
        // The Box adds 2 dp of bottom padding around the star, raising it slightly within the
        // vertically centered row.
        Box(modifier = Modifier.wrapContentHeight().padding(bottom = 2.dp)) {
            Icon(
                painter = painterResource(DrawableRes.ic_star),
                contentDescription = null,
                modifier = Modifier.size(dimensionResource(DimenRes.size_icon_small)),
                tint = MaterialTheme.appColors.text.primary
            )
        }
        // fillMaxWidth lets the count take the rest of the row after the number and the star;
        // CompactFormatter turns numberOfRatings into the shorter text shown.
        FSBText(
            modifier = Modifier
                .padding(start = dimensionResource(DimenRes.spacing_xs))
                .fillMaxWidth(),
            text = CompactFormatter.formatCompactCount(rating.numberOfRatings),
            style = MaterialTheme.appTypography.bodySmall,
            color = MaterialTheme.appColors.text.secondary
        )
    }
}
