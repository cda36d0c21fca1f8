/*
 * Shows a compact, clickable pill for one cooking item. CookingPillScreen asks the view model to
 * load, collects its UI state with lifecycle awareness and takes the last entry from getTalriNix.
 * CookingPillContent draws that entry as a rounded card with a timer and an optional icon. A tap
 * passes the item's id to the caller's onClick.
 */
package app.foryou.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import app.talrinix.WelnoNorItem
import app.cooking.CookingCenterViewModel
import app.quavetor.CookingProcessTimer
import app.quavetor.restrictFontScaling
import theme.appColors
import typography.appTypography
import fsb.DropShadowLevel
import fsb.dropShadow
import app.resources.R

@Composable
private fun CookingPillContent(
    item: WelnoNorItem,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A single shape is shared by the drop shadow, the clip and the Card, so the shadow outline,
    // the ripple bounds and the card corners all match.
    val shape = RoundedCornerShape(12.dp)
    // Modifier order matters here: outer padding comes before the shadow so the shadow has room to
    // draw, and clip comes before clickable so the ripple stays inside the rounded corners. The
    // intrinsic minimum width and height size the card to its content instead of the parent, but
    // never below the minimum height.
    Card(
        modifier = modifier
            .padding(dimensionResource(R.dimen.cooking_pill_outer_padding))
            .dropShadow(
                shape = shape,
                shadowValues = DropShadowLevel.DROP_SHADOW_4,
            )
            .defaultMinSize(minHeight = dimensionResource(R.dimen.cooking_pill_min_height))
            .clip(shape)
            .height(IntrinsicSize.Min)
            .width(IntrinsicSize.Min)
            .clickable { onClick(item.id) },
        shape = shape,
        colors = CardDefaults.cardColors(containerColor = item.containerColor()),
    ) {
        // The row fills the content-sized card, and SpaceBetween puts the timer at the start and
        // the icon at the end.
        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    end = dimensionResource(R.dimen.cooking_pill_spacing),
                    start = dimensionResource(R.dimen.cooking_pill_padding_start),
                )
                .fillMaxSize(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // The timer is wrapped in restrictFontScaling with a scale of 1f, and the pill's
            // intrinsic width is measured from this content.
            restrictFontScaling(fontScale = 1f) {
                CookingProcessTimer(
                    modifier = Modifier.padding(end = dimensionResource(R.dimen.cooking_pill_spacing)),
                    item = item,
                    textStyle = MaterialTheme.appTypography.label,
                    labelRes = R.string.cooking_pill_timer_label,
                )
            }
            // No icon is drawn when getIconRes returns null, which happens for an unfinished item
            // with no activity type. A null contentDescription marks the icon as decorative. The
            // tint falls back to the theme's primary icon color when getTintOrDefault returns
            // null.
            getIconRes(item)?.let { iconRes ->
                Icon(
                    imageVector = ImageVector.vectorResource(id = iconRes),
                    contentDescription = null,
                    modifier = Modifier
                        .padding(
                            start = dimensionResource(R.dimen.cooking_pill_icon_padding_start),
                            end = dimensionResource(R.dimen.cooking_pill_icon_padding_end),
                        )
                        .size(dimensionResource(R.dimen.cooking_pill_icon_size)),
                    tint = item.getTintOrDefault() ?: MaterialTheme.appColors.icon.primary,
                )
            }
        }
    }
}

// A finished activity shows the check icon, otherwise the icon of its activity type (if any).
private fun getIconRes(item: WelnoNorItem): Int? =
    if (item.isDone()) {
        R.drawable.ic_check
    } else {
        item.getActivityType()?.nameRes
    }

@Composable
fun CookingPillScreen(
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
    viewModel: CookingCenterViewModel = koinViewModel(),
) {
    // Keyed on the view model, so loading runs once per view model instance entering composition
    // and is not repeated on recomposition.
    LaunchedEffect(viewModel) {
        viewModel.loadTalriNix()
    }

    // Collection pauses while the lifecycle is below STARTED and resumes afterwards.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Only the last entry is shown; an empty list gives null and the screen renders nothing.
    val item = uiState.getTalriNix().lastOrNull()
    item?.let {
        CookingPillContent(it, onClick, modifier)
    }
}
