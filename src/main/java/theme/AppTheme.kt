package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The theme's base colours. */
class AppThemeColors(val background: Color, val highlight: Color, val ripple: Color)

/** The theme's outline colours. */
class AppThemeOutlineColors(val border: Color)

/** The app theme's values, read through [MaterialTheme.appTheme]. */
class AppTheme(val colors: AppThemeColors, val outlineColors: AppThemeOutlineColors) {
    companion object {
        /** Shows [content] in the app's Compose theme. */
        @JvmStatic
        @Composable
        fun provide(content: @Composable () -> Unit) = FSBTheme(content)
    }
}

private val appLightTheme = AppTheme(
    colors = AppThemeColors(background = Color(0xFFFFFFFF), highlight = Color(0xFFFF9800), ripple = Color(0xFF9E9E9E)),
    outlineColors = AppThemeOutlineColors(border = Color(0xFFFFFFFF)),
)

val MaterialTheme.appTheme: AppTheme
    @Composable
    @ReadOnlyComposable
    get() = appLightTheme
