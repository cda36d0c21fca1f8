package extensions

import android.graphics.Rect
import android.view.View
import androidx.annotation.ColorInt

/** Shows the view in the given colour, or hides it when there is none. */
fun View.setBackgroundColorOrHide(@ColorInt color: Int?) {
    if (color == null) {
        visibility = View.GONE
    } else {
        setBackgroundColor(color)
        visibility = View.VISIBLE
    }
}

/** Whether some of the view is on screen (shown and not scrolled out of its parents). */
fun View.isVisibleOnScreen(): Boolean = isShown && getLocalVisibleRect(Rect())

/** Whether all of the view is on screen. */
fun View.isFullyVisibleOnScreen(): Boolean {
    val visible = Rect()
    return isShown && getLocalVisibleRect(visible) && visible.width() == width && visible.height() == height
}

/** Runs [block] each time the view loses the focus. */
fun View.setOnFocusLost(block: () -> Unit) {
    setOnFocusChangeListener { _, hasFocus -> if (!hasFocus) block() }
}
