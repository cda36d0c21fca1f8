package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Background colours of the app's surfaces. */
class AppBackgroundColors(val topBar: Color)

/** Colours of content drawn on the app's surfaces. */
class AppContentColors(val topBar: Color)

/** Colours of borders and dividers. */
class AppBorderColors(val divider: Color)

/** Colours of text. */
class AppTextColors(val label: Color)

/** The app's colours, read through [MaterialTheme.colors]. */
class AppColors(val background: AppBackgroundColors, val content: AppContentColors, val border: AppBorderColors, val text: AppTextColors = AppTextColors(label = Color(0xFF5F5F5F)))

private val appLightColors = AppColors(
    background = AppBackgroundColors(topBar = Color(0xFFFFFFFF)),
    content = AppContentColors(topBar = Color(0xFF1B1B1B)),
    border = AppBorderColors(divider = Color(0xFFE0E0E0)),
)

val MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = appLightColors

val MaterialTheme.colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = appLightColors
