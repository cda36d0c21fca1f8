/*
 * Turns taps on an EditText's right-edge drawable area into a callback.
 */
package app.ui.extensions

import android.view.MotionEvent
import android.view.View
import android.widget.EditText

fun EditText.setOnDrawableEndClick(onClicked: (EditText) -> Unit) {
    setOnTouchListener { v, event -> onTouchDrawableEnd(onClicked, this, v, event) }
}

private fun onTouchDrawableEnd(
    onClicked: (EditText) -> Unit,
    this_setOnDrawableEndClick: EditText,
    v: View,
    event: MotionEvent
): Boolean {
    if (v is EditText) {
        // totalPaddingRight covers the drawable plus padding; touches there are all consumed, yet
        // only the finger lift fires the callback.
        if (event.x >= v.width - v.totalPaddingRight) {
            if (event.action == MotionEvent.ACTION_UP) {
                onClicked(this_setOnDrawableEndClick)
            }
            return true
        }
    }
    return false
}
