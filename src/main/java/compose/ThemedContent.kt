package compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.theme.FsbTheme

/** Sets the view's composable content inside the app's theme. */
fun ComposeView.setThemedContent(content: @Composable () -> Unit) = setContent { FsbTheme(content) }
