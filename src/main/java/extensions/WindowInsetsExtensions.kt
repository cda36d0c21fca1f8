package extensions

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/** Runs block with the window insets each time they are applied to the view; the insets go on unchanged. */
fun View.doOnApplyWindowInsets(block: (WindowInsetsCompat) -> Unit) =
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        block(insets)
        insets
    }

/** Pads the view's top by the system bars' height, so that it shows below the status bar. */
fun View.applyWindowInsets() = doOnApplyWindowInsets { insets ->
    setPadding(paddingLeft, insets.getInsets(WindowInsetsCompat.Type.systemBars()).top, paddingRight, paddingBottom)
}
