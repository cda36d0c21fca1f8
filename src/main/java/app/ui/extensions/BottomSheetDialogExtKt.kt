/*
 * Locks a bottom sheet dialog fully expanded and undraggable, ignores outside touches, and
 * optionally sends the activity's task to the background when back is pressed.
 */
package app.ui.extensions

import android.app.Dialog
import androidx.activity.addCallback
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetDialog

fun Dialog.configureBottomSheet(
    activity: FragmentActivity,
    shouldMoveTaskToBackOnOutsideTouchOrBack: Boolean
) {
    setCanceledOnTouchOutside(false)
    // The receiver must be a BottomSheetDialog, or this cast throws.
    with(this as BottomSheetDialog) {
        this.behavior.state = STATE_EXPANDED
        this.behavior.isDraggable = false
        dismissWithAnimation = true
        if (shouldMoveTaskToBackOnOutsideTouchOrBack) {
            onBackPressedDispatcher.addCallback(this) { activity.moveTaskToBack(true) }
        }
    }
}
