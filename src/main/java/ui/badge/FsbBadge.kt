/*
 * Each public badge picks a container color, a content color, a text style and a size, then calls
 * the private FSBBadge, which wraps a single-line Text in a Material3 Badge. The label comes from
 * BadgeLabelFormatter.format(count). Medium badges use a fixed 28.dp size; small ones read theirs
 * from a dimension resource.
 */
package ui.badge

import androidx.compose.foundation.layout.J_2
import androidx.compose.material3.Badge
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.color.fsbColors
import app.typography.fsbTypography
import com.garrorio.uicomponents.android.R

@Composable
private fun FSBBadge(
    containerColor : Color,
    contentColor : Color,
    count : Int,
    style : TextStyle,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    Badge(
        modifier,
        containerColor,
        contentColor
    ) {
        // The test tag goes on the Text, not the Badge, and only when it is non-null and
        // non-blank, so "" or "  " adds no tag; the explicit color overrides any color in style.
        Text(
            BadgeLabelFormatter.format(count),
            modifier = if(testTag != null && testTag.isNotBlank()) Modifier.testTag(testTag) else Modifier,
            color = contentColor,
            maxLines = 1,
            style = style
        )
    }
}

@Composable
fun FSBMediumAlertBadge(
    count : Int,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The caller's modifier comes first and the sizing modifier from J_2.a is chained after it
    // through then, with the same size passed twice.
    FSBBadge(
        MaterialTheme.fsbColors.container.xSoft(),
        MaterialTheme.fsbColors.onColor.zCritical(),
        count,
        mediumBadgeTextStyle(),
        modifier.then(J_2.a(Modifier, mediumBadgeSize(), mediumBadgeSize())),
        testTag
    )
}

@Composable
private fun mediumBadgeSize(): Dp {
    val size = 28.dp
    return size
}

@Composable
private fun mediumBadgeTextStyle(): TextStyle {
    val style = MaterialTheme.fsbTypography.bHighEmphasisNormal.copy(fontWeight = FontWeight.e)
    return style
}

/**
 * Unlike the other badges, modifier comes before count here, so positional callers must pass
 * modifier first or name count.
 */
@Composable
fun FSBSmallActiveBadge(
    modifier: Modifier = Modifier,
    count: Int,
    testTag: String? = null,
) {
    // This differs from FSBSmallAlertBadge only in its container color, zSoft instead of xSoft.
    FSBBadge(
        MaterialTheme.fsbColors.container.zSoft(),
        MaterialTheme.fsbColors.onColor.zCritical(),
        count,
        smallBadgeTextStyle(),
        modifier.then(J_2.a(Modifier, smallBadgeSize(), smallBadgeSize())),
        testTag
    )
}

@Composable
fun FSBSmallActiveSubtleBadge(
    count : Int,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // The subtle variant pairs xxSoft with the normal content color instead of zCritical.
    FSBBadge(
        MaterialTheme.fsbColors.container.xxSoft(),
        MaterialTheme.fsbColors.onColor.normal(),
        count,
        smallBadgeTextStyle(),
        modifier.then(J_2.a(Modifier, smallBadgeSize(), smallBadgeSize())),
        testTag
    )
}

@Composable
fun FSBSmallAlertBadge(
    count : Int,
    modifier: Modifier = Modifier,
    testTag: String? = null,
) {
    // This uses the same colors as FSBMediumAlertBadge; only the text style and size differ.
    FSBBadge(
        MaterialTheme.fsbColors.container.xSoft(),
        MaterialTheme.fsbColors.onColor.zCritical(),
        count,
        smallBadgeTextStyle(),
        modifier.then(J_2.a(Modifier, smallBadgeSize(), smallBadgeSize())),
        testTag
    )
}

@Composable
private fun smallBadgeTextStyle(): TextStyle {
    val style = MaterialTheme.fsbTypography.bLowEmphasisSmall.copy(fontWeight = FontWeight.e)
    return style
}

@Composable
private fun smallBadgeSize(): Dp {
    return dimensionResource(R.dimen.small_badge_size)
}
