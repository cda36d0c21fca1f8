package theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The design system's text colours. */
class FsbTextColors(val primary: Color)

/** The design system's colours, read through [MaterialTheme.fsbColors]. */
class FsbColors(val text: FsbTextColors)

private val fsbLightColors = FsbColors(text = FsbTextColors(primary = Color(0xFF1B1B1B)))

private val LocalFsbColors = staticCompositionLocalOf { fsbLightColors }

val MaterialTheme.fsbColors: FsbColors
    @Composable
    @ReadOnlyComposable
    get() = LocalFsbColors.current

/** The design system's theme: Material's theme with the design system's colours. */
@Composable
fun FSBTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(LocalFsbColors provides fsbLightColors, content = content)
    }
}
