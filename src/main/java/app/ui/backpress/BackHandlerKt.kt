package app.ui.backpress

import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner

/**
 * Calls [onBack] when back is pressed while [enabled] is true.
 *
 * The callback is added to the dispatcher of the owner found by
 * [BackPressedOwnerProvider.current], bound to the current lifecycle owner,
 * and removed when the composition leaves.
 *
 * Throws [IllegalStateException] if no owner is found anywhere in
 * the hierarchy.
 */
@Composable
fun BackHandler(enabled: Boolean = true, onBack: () -> Unit) {
    // The remembered callback always calls the latest onBack without being recreated.
    val currentOnBack by rememberUpdatedState(onBack)

    // The callback is created once per composition, so enabled is only used here as its starting
    // state.
    val callback = remember {
        object : OnBackPressedCallback(enabled) {
            override fun handleOnBackPressed() = currentOnBack()
        }
    }
    // Keeps isEnabled in sync after each successful recomposition.
    SideEffect { callback.isEnabled = enabled }

    val hostOwner = BackPressedOwnerProvider.current()
        ?: error("No OnBackPressedDispatcherOwner was provided via LocalOnBackPressedDispatcherOwner")
    val hostDispatcher = hostOwner.onBackPressedDispatcher
    val owner = LocalLifecycleOwner.current
    // The callback is re-registered when the lifecycle owner or dispatcher changes. Bound to the
    // owner, it is only active while that lifecycle is at least STARTED.
    DisposableEffect(owner, hostDispatcher) {
        hostDispatcher.addCallback(owner, callback)
        // Removing the callback here keeps an old registration from lingering before re-adding or
        // when leaving.
        onDispose { callback.remove() }
    }
}
