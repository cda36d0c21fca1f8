package app.compose

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import theme.FSBTheme

/** Sets the view's Compose content inside the app's theme. */
fun ComposeView.setAppContent(content: @Composable () -> Unit) {
    setContent { FSBTheme(content) }
}

/** Sets the activity's Compose content inside the app's theme. */
fun ComponentActivity.setAppContent(content: @Composable () -> Unit) {
    setContent { FSBTheme(content) }
}
