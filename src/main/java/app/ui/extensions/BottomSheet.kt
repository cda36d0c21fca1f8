/*
 * Each time the dialog is shown, swaps the background of its container view for a drawable.
 */
package app.ui.extensions

import android.view.View
import androidx.core.content.ContextCompat
import app.resources2.DrawableIds
import app.resources4.IdRes
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Extension function to set the background for BottomSheetDialog.
 */
fun BottomSheetDialog.setBackgroundOnShow() {
    setOnShowListener { dialogInterface ->
        val bottomSheetDialog = dialogInterface as BottomSheetDialog
        // If no view has the container id, findViewById returns null and the background stays as
        // it was.
        bottomSheetDialog.findViewById<View>(IdRes.bottomSheetContainer)
            ?.background = ContextCompat.getDrawable(this.context, DrawableIds.bottomSheetBackground)
    }
}
