package app.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import app.color.LocalFsbColors
import app.color.fsbLightColors
import app.typography.FontStyles
import app.typography.LocalFontStyles

/** The design system's theme: Material 3 with the design system's font styles and colours. */
@Composable
fun FsbTheme(content: @Composable () -> Unit) {
    MaterialTheme {
        CompositionLocalProvider(
            LocalFontStyles provides FontStyles(),
            LocalFsbColors provides fsbLightColors,
            content = content,
        )
    }
}
