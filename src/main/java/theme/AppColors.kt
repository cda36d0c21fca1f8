package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** Background colours of the app's surfaces. */
class AppBackgroundColors(val topBar: Color, val neutral: Color = Color(0xFFEEEEEE), val accent: Color = Color(0xFF2E7D32), val header: Color = Color(0xFFFFF3E0), val secondary: Color = Color(0xFFF5F5F5), val primary: Color = Color(0xFFFFFFFF), val outline: Color = Color(0xFFE0E0E0))

/** Colours of content drawn on the app's surfaces. */
class AppContentColors(val topBar: Color, val ripple: Color = Color(0xFF9E9E9E), val title: Color = Color(0xFF1B1B1B))

/** Colours of surfaces laid over the screen. */
class AppSurfaceColors(val bottomSheet: Color = Color(0xFFFFFFFF))

/** Colours of text. */
class AppTextColors(val primary: Color = Color(0xFF1B1B1B), val label: Color = Color(0xFF5F5F5F), val secondary: Color = Color(0xFF5F5F5F))

/** Colours of icons. */
class AppIconColors(val neutral: Color = Color(0xFF757575), val primary: Color = Color(0xFF1B1B1B))

/** Colours of borders and dividers. */
class AppBorderColors(val divider: Color)

/** The app's colours, read through [MaterialTheme.colors]. */
class AppColors(val background: AppBackgroundColors, val content: AppContentColors, val border: AppBorderColors, val icon: AppIconColors = AppIconColors(), val surface: AppSurfaceColors = AppSurfaceColors(), val text: AppTextColors = AppTextColors())

private val appLightColors = AppColors(
    background = AppBackgroundColors(topBar = Color(0xFFFFFFFF)),
    content = AppContentColors(topBar = Color(0xFF1B1B1B)),
    border = AppBorderColors(divider = Color(0xFFE0E0E0)),
)

val MaterialTheme.colors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = appLightColors

/** The same colours under the name the bottom sheets read them by. */
val MaterialTheme.appColors: AppColors
    @Composable
    @ReadOnlyComposable
    get() = colors
