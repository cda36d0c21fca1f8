/*
 * Compose helpers that read composition locals (density, context, configuration) to fit text and
 * layout to the device, plus a lifecycle hook that reports screen visibility to an injected
 * EventLogger; all must be called inside a composition.
 */
package app.quavetor

import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import app.analytics.EventLogger
import app.ui.extensions.isTabletLayout
import org.koin.compose.koinInject
import kotlin.math.min

@Composable
fun RestrictFontScaling(maxFontScale: Float, content: @Composable () -> Unit) {
    // Keeps pixel density but caps font scale for the subtree: a system scale of 1.3 with max 1.15
    // gives 1.15, while 0.85 stays 0.85.
    CompositionLocalProvider(
        LocalDensity provides Density(LocalDensity.current.density, min(LocalDensity.current.fontScale, maxFontScale)),
        content = content,
    )
}

@Composable
fun ScreenTracking(
    screenName: String,
    eventLogger: EventLogger = koinInject(),
) {
    // Fires on every resume, including a return from the background, and passes the screen name to
    // the logger.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        eventLogger.logWarning(screenName)
    }
    LifecycleEventEffect(Lifecycle.Event.ON_PAUSE) { eventLogger.startSession() }
}

//current font scaling e.g. 0.85x, 1.15x, 1.3x etc.
val Float.fontScaledDp: Dp
    /**
     * Multiplies by the font scale, so 16f at a scale of 1.3 gives 20.8.dp.
     */
    @Composable get() = (this * LocalDensity.current.fontScale).dp

@Composable
fun isTablet(): Boolean = LocalContext.current.isTabletLayout()

@Composable
fun isTabletIn(orientation: Int): Boolean {
    val (context, configuration) = LocalContext.current to LocalConfiguration.current
    return context.isTabletLayout() && configuration.orientation == orientation
}

@Composable
fun Modifier.setMinWidthAccordingToText(text: String, style: TextStyle): Modifier {
    val textMeasurer = rememberTextMeasurer()
    return this.defaultMinSize(
        minWidth = with(LocalDensity.current) {
            // Measures the text in pixels with the given style, then converts the width to Dp
            // through the current density; defaultMinSize applies it only when the incoming
            // constraints leave the minimum unset.
            textMeasurer.measure(text, style).size.width.toDp()
        })
}
