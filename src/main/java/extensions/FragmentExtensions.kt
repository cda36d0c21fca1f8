package extensions

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/** The activity that hosts the fragment. */
fun Fragment.fragmentContext(): Context = requireActivity()

/** Opens a bottom sheet fully expanded; a full-height sheet takes the window's height. */
fun Dialog.configureBottomSheet(activity: Activity, fullHeight: Boolean) {
    val sheetDialog = this as? BottomSheetDialog ?: return
    sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    sheetDialog.behavior.skipCollapsed = true
    if (fullHeight) {
        sheetDialog.findViewById<ViewGroup>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
            sheet.layoutParams = sheet.layoutParams.apply { height = activity.resources.displayMetrics.heightPixels }
        }
    }
}
