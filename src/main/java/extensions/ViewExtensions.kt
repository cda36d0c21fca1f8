package extensions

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
