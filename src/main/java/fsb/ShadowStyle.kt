/*
 * Defines shadow presets as spacing values read by the shadow modifiers.
 */
package fsb

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * In the shadow drawing, leftPadding is alpha, topPadding the spread, rightPadding the blur
 * radius, and offsetX and offsetY the shift; unset spread and offsets default to zero.
 */
interface ButtonSpacing {
    val leftPadding: Float
    val topPadding: Dp
    get() = 0.dp
    val rightPadding: Dp

    val offsetX: Dp
    get() = 0.dp

    val offsetY: Dp
    get() = 0.dp
}

enum class ShadowStyle(
    override val leftPadding: Float,
    override val topPadding: Dp,
    override val rightPadding: Dp,
    override val offsetX: Dp,
    override val offsetY: Dp
) : ButtonSpacing  {
    INNER_SHADOW_1(0.16f, 0.dp, 2.dp, 0.dp, 0.dp),
    INNER_SHADOW_2(0.16f, 1.dp, 2.dp, 0.dp, 0.dp),
    INNER_SHADOW_SEGMENTED_BUTTON(0.4f, 1.dp, 5.dp, 0.dp, 1.dp)
}
