/*
 * Shows this view with its background GradientDrawable tinted to color, mutated first so shared
 * instances stay untouched; a null color hides the view.
 */
package app.ui.extensions

import android.graphics.drawable.GradientDrawable
import android.view.View
import com.garrorio.uicomponents.android.setVisible

fun View.setBackgroundColorOrHide(color: Int?) {
    setVisible(color != null)
    if (color != null) {
        background = (background.mutate() as GradientDrawable).also {
            it.setColor(color)
        }
    }
}
