package theme

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView

/** Shows the content in the view under the design system's theme. */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) = setContent { FSBTheme(content) }
