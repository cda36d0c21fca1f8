/*
 * Provides Compose modifier helpers: a click modifier with no press feedback by default, a
 * conditional chain step, a window-visibility tracker and a looping Lottie skeleton placeholder.
 * The tracker keeps a three-state flag that starts as null and is set from `onGloballyPositioned`;
 * each later change of the flag starts a `LaunchedEffect` that runs the matching callback.
 * `skeleton` uses `conditional` to choose between filling the space and a fixed size.
 */
package app.ui.extensions

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.graphics.Rect
import android.view.View
import app.resources.R
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
private fun AnimatedPreloader(modifier: Modifier = Modifier) {
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.preloader))
    // Setting `Int.MAX_VALUE` iterations makes the preloader loop for as long as it stays on
    // screen.
    LottieAnimation(
        composition = composition,
        modifier = modifier,
        iterations = Int.MAX_VALUE,
        alignment = Alignment.Center,
        contentScale = ContentScale.Fit,
    )
}

/**
 * `indication` defaults to null, so there is no ripple unless the caller passes one. The default
 * interaction source is remembered per call site.
 */
@Composable
fun Modifier.clickableWithoutRipple(
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication? = null,
    enabled: Boolean = true,
    onClickLabel: String? = null,
    role: Role? = null,
    onClick: () -> Unit,
) = clickable(
    interactionSource = interactionSource,
    indication = indication,
    enabled = enabled,
    onClickLabel = onClickLabel,
    role = role,
    onClick = onClick,
)

/**
 * The block is applied to a fresh `Modifier` and then appended, so its elements follow the
 * receiver's. When the condition is false, the receiver is returned unchanged.
 */
@Composable
fun Modifier.conditional(condition: Boolean, modifier: @Composable Modifier.() -> Modifier) =
    if (condition) then(modifier(Modifier)) else this

// The bounds may overflow the view's visible area by up to [offset] on each side.
private fun LayoutCoordinates.isVisibleInWindow(view: View, offset: Float): Boolean {
    val visibleWindow = Rect()

    // Detached coordinates have no usable window bounds, so they count as not visible.
    if (!isAttached) return false
    // `getGlobalVisibleRect` returns false when the host view is entirely clipped or hidden.
    if (!view.getGlobalVisibleRect(visibleWindow)) return false
    val rectGlobal = boundsInWindow()
    // Example: with offset 50, a visible left edge of 0 and element left of -30, -30+50=20 ≥ 0
    // passes; left -60 gives -10 and fails.
    return (rectGlobal.left + offset) >= visibleWindow.left &&
            (rectGlobal.top + offset) >= visibleWindow.top &&
            (rectGlobal.right - offset) <= visibleWindow.right &&
            (rectGlobal.bottom - offset) <= visibleWindow.bottom
}

fun Modifier.onVisibilityChanged(
    offset: Float = 50f,
    onVisible: () -> Unit = {},
    onNotVisible: () -> Unit = {},
) = composed {
    val view = LocalView.current
    // While this is null, neither callback fires, so nothing is reported before the first layout
    // pass.
    var visible by remember { mutableStateOf<Boolean?>(null) }

    if (visible == true) {
        // Keyed on `visible`, so each true/false flip restarts the effect and runs the callback
        // once per transition.
        LaunchedEffect(visible) {
            onVisible()
        }
    } else if (visible == false) {
        LaunchedEffect(visible) {
            onNotVisible()
        }
    }

    onGloballyPositioned { coordinates ->
        val newValue = coordinates.isVisibleInWindow(view, offset)

        // The state is written only on a real change, so repeated layout passes do not relaunch
        // the effects.
        if (visible != newValue) {
            visible = newValue
        }
    }
}

/**
 * When a size is zero, the fill modifier fixes that constraint first, so the later `width(0.dp)`
 * or `height(0.dp)` is clamped to the filled size rather than collapsing it.
 */
fun Modifier.skeleton(
    width: Dp = 0.dp,
    height: Dp = 0.dp,
) = composed {
    // A zero size means the preloader fills the available space in that direction.
    AnimatedPreloader(
        modifier = conditional(width == 0.dp) { fillMaxWidth() }
            .conditional(height == 0.dp) { fillMaxHeight() }
            .width(width)
            .height(height)
            .clip(RoundedCornerShape(4.dp))
    )
    this
}
