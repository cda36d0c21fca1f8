/*
 * Wraps content in a box clipped to a rounded rectangle, with a one-dp border and a background
 * color, both taken from the app theme by default.
 */
package composable.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.appColors
import dimensions.CornerRadius

@Composable
fun RoundedCornerShapeFrame(
  modifier: Modifier = Modifier,
  cornerRadius: Dp = CornerRadius.standard,
  borderColor: Color = MaterialTheme.appColors.border.primary,
  backgroundColor: Color = MaterialTheme.appColors.background.primary,
  content: @Composable BoxScope.() -> Unit,
) {
    // Clipping comes first so the border, background and content are all cut to the rounded
    // corners, and the border uses the same radius so its outline follows the clip.
    Box(
        modifier =
        modifier
            .clip(RoundedCornerShape(cornerRadius))
            .border(1.dp, borderColor, RoundedCornerShape(cornerRadius))
            .background(color = backgroundColor),
    ) { content() }
}
