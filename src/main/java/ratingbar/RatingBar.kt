package ratingbar

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import resources.AppIcons

/**
 * Five stars, as many of them filled as the rating reaches (rounded to the nearest whole star);
 * tablets show the same row.
 */
@Composable
fun RatingBar(rating: Float, modifier: Modifier = Modifier, isTablet: Boolean = false) {
    Row(Modifier.testTag("ratingBar")) {
        repeat(5) { index ->
            Icon(
                painter = painterResource(AppIcons.star),
                contentDescription = null,
                modifier = modifier,
                tint = if (index < Math.round(rating)) Color(0xFFFFA000) else Color(0xFFBDBDBD),
            )
        }
    }
}
