package app.ui.backpress

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.activity.findViewTreeOnBackPressedDispatcherOwner
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

/**
 * Looks up the [OnBackPressedDispatcherOwner] for the current composition.
 */
object BackPressedOwnerProvider {
    /**
     * The default is null, so a missing provider falls through to the view and context lookups.
     */
    private val localOwner: ProvidableCompositionLocal<OnBackPressedDispatcherOwner?> =
        compositionLocalOf { null }

    /**
     * Returns the owner provided through [localOwner], else the one attached
     * to the current view tree, else the nearest one found by unwrapping the
     * current `ContextWrapper` chain. Returns `null` if none is found.
     */
    @Composable
    fun current(): OnBackPressedDispatcherOwner? =
        localOwner.current ?: LocalView.current.findViewTreeOnBackPressedDispatcherOwner() ?: run {
            var context: Context? = LocalContext.current
            // Unwraps ContextWrappers until one is an owner or the chain ends in a non-wrapper.
            while (context is ContextWrapper && context !is OnBackPressedDispatcherOwner) {
                context = context.baseContext
            }
            // A context is only returned if it is both a ContextWrapper and an owner. An owner
            // that is not a ContextWrapper yields null.
            if (context is ContextWrapper) context as? OnBackPressedDispatcherOwner else null
        }
}
