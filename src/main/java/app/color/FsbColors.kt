/*
 * Provides the design system's colours to Compose. A composition local holds the light set by
 * default, and the MaterialTheme extension reads whichever set the composition currently provides.
 */
package app.color

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The design system's base colours. */
class FsbColorPalette(val primaryText: Color)

/** The design system's colours, read through [MaterialTheme.fsbColors]. */
class FsbColors(val palette: FsbColorPalette)

internal val fsbLightColors = FsbColors(palette = FsbColorPalette(primaryText = Color(0xFF1B1B1B)))

/**
 * A static local, so a new provided value recomposes the whole subtree below its provider.
 */
internal val LocalFsbColors = staticCompositionLocalOf { fsbLightColors }

val MaterialTheme.fsbColors: FsbColors
    @Composable
    @ReadOnlyComposable
    get() = LocalFsbColors.current
