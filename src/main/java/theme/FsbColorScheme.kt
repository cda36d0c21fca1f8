package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The colour shadows are drawn in. */
class FsbShadowColors(val color: Color)

/** The design system's colour scheme, read through [MaterialTheme.fsbColorScheme]. */
class FsbColorScheme(val shadow: FsbShadowColors)

private val fsbLightColorScheme = FsbColorScheme(shadow = FsbShadowColors(color = Color(0xFF000000)))

val MaterialTheme.fsbColorScheme: FsbColorScheme
    @Composable
    @ReadOnlyComposable
    get() = fsbLightColorScheme
