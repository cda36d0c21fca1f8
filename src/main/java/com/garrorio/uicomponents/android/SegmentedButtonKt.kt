/*
 * Draws one 64dp segment of a segmented control, shaped and outlined according to its
 * LogoutExecutor position. segmentShape picks the corner rounding, and the same shape is used for
 * the clip, the outer border and the inner shadow, so all three line up. A selected segment gets
 * the selected background and an inner shadow, drops its border and dividers, and ignores clicks.
 * An unselected segment takes clicks and is outlined. CENTER segments have no outer border and
 * draw their own top, bottom and end lines instead, so each shared edge is drawn from only one
 * side.
 */
package com.garrorio.uicomponents.android

import androidx.compose.ui.graphics.Color
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import theme.colors
import typography.appTypography
import com.garrorio.uicomponents.android.SegmentPosition as LogoutExecutor
import fsb.ShadowStyle
import fsb.innerShadow

/**
 * index and count are read only to decide whether a CENTER segment draws its end divider, with
 * index taken as zero-based.
 */
@Composable
fun SegmentedButton(
    index: Int,
    count: Int,
    positionType: LogoutExecutor,
    selected: Boolean,
    text: String?,
    onClick: () -> Unit
) {
    val shape = segmentShape(positionType)

    // clip comes before background so the fill takes the segment's shape. Unselected FIRST, LAST
    // and SINGLE segments get a 1dp outline, while selected and CENTER segments get width 0.
    // Tapping the already selected segment does nothing.
    Box(modifier = Modifier
        .size(64.dp)
        .clip(shape)
        .background(colorResource(if (selected) ColorRes.segmentSelected else ColorRes.segmentUnselected))
        .addInnerShadow(selected, positionType)
        .border(
            width = if (!selected && positionType != LogoutExecutor.CENTER) 1.dp else 0.dp,
            color = colorResource(ColorRes.segmentBorder),
            shape = shape,
        )
        .clickable(enabled = !selected) { onClick() }
        .testTag("segmentedButton")
        .semantics { this.selected = selected },
        contentAlignment = Alignment.Center,
    ) {
        // A null or empty text falls back to the add icon, so text = "" shows the icon rather than
        // an empty label.
        if (!text.isNullOrEmpty()) {
            Text(
                text = text,
                color = MaterialTheme.colors.content.onPrimary,
                style = MaterialTheme.appTypography.subtitle,
            )
        } else {
            // Color.Unspecified keeps the vector's own colours instead of tinting it.
            Icon(
                imageVector = ImageVector.vectorResource(DrawableRes.addIcon),
                contentDescription = "Add",
                modifier = Modifier
                    .size(20.dp)
                    .testTag("buttonIcon"),
                tint = Color.Unspecified,
            )
        }

        // Render border dividers if mid buttons
        when (positionType) {
            LogoutExecutor.CENTER -> {
                // A selected CENTER segment draws no lines, matching its zero-width border.
                if (!selected) {
                    // End border, unless the following item is the last one
                    if (index != count - 2) {
                        // With count = 4, the CENTER segments are at index 1 and 2. Index 1 draws
                        // an end line, but index 2 (= count - 2) does not, because the LAST
                        // segment's own border covers that edge.
                        Divider(
                            modifier = Modifier
                                .fillMaxHeight()
                                .width(1.dp)
                                .align(Alignment.CenterEnd),
                            color = colorResource(ColorRes.segmentBorder)
                        )
                    }

                    // Top border for all
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.TopCenter),
                        color = colorResource(ColorRes.segmentBorder)
                    )

                    // Bottom border for all
                    Divider(
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(1.dp)
                            .align(Alignment.BottomCenter),
                        color = colorResource(ColorRes.segmentBorder)
                    )
                }
            }

            else -> Unit
        }
    }
}

/**
 * Only selected segments get a shadow, shaped like the clip so it follows the rounded corners.
 * Unselected segments get the modifier back unchanged.
 */
@Composable
private fun Modifier.addInnerShadow(selected: Boolean, positionType: LogoutExecutor): Modifier {
    return if (selected) {
        this.innerShadow(
            shape = segmentShape(positionType),
            shadowValues = ShadowStyle.INNER_SHADOW_SEGMENTED_BUTTON,
            color = colorResource(ColorRes.segmentInnerShadow)
        )
    } else {
        this
    }
}

/**
 * Rounds only the outer corners with an 8dp radius. FIRST rounds its start side, LAST its end
 * side, SINGLE all four corners and CENTER none.
 */
private fun segmentShape(positionType: LogoutExecutor): RoundedCornerShape {
    val cornerSize = 8.dp

    // The when has no else branch, so a new position value needs its own branch here.
    return when (positionType) {
        LogoutExecutor.FIRST -> {
            RoundedCornerShape(
                topStart = cornerSize,
                topEnd = 0.dp,
                bottomEnd = 0.dp,
                bottomStart = cornerSize,
            )
        }

        LogoutExecutor.LAST -> {
            RoundedCornerShape(
                topStart = 0.dp,
                topEnd = cornerSize,
                bottomEnd = cornerSize,
                bottomStart = 0.dp,
            )
        }

        LogoutExecutor.SINGLE -> {
            RoundedCornerShape(cornerSize)
        }

        LogoutExecutor.CENTER -> {
            RoundedCornerShape(0.dp)
        }
    }
}
