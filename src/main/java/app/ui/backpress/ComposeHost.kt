package app.ui.backpress

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/**
 * Sets the activity's content to compiled Compose content: a function of the composer and its
 * changed flags, as `composableLambdaInstance` builds it.
 */
fun ComponentActivity.ComposeHost(content: Function2<*, *, *>) = setContent {
    @Suppress("UNCHECKED_CAST")
    (content as Function2<Composer, Int, Any?>).invoke(currentComposer, 0)
}
