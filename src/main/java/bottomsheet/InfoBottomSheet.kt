/*
 * Builds the sheet's content in code from an InfoBottomSheetConfig. The content is a vertical
 * column with the title and the description, then the button when an action is set, and the footer
 * when one is set. It then shows the dialog and returns it so the caller can close it.
 */
package bottomsheet

import android.app.Activity
import android.util.TypedValue
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import bottomsheetmodel.InfoBottomSheetConfig
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton

/** Shows an information sheet from the bottom of the screen, as its config describes. */
object InfoBottomSheet {

    fun show(activity: Activity, config: InfoBottomSheetConfig): BottomSheetDialog {
        val sheet = BottomSheetDialog(activity)
        // 24dp converted to pixels, so at density 2.0 this is 48 px. Half of it, 24 px, spaces the
        // description and the footer.
        val padding = (24 * activity.resources.displayMetrics.density).toInt()
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(TextView(activity).apply {
                setText(config.titleRes)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            })
            addView(TextView(activity).apply {
                setText(config.descriptionRes)
                setPadding(0, padding / 2, 0, padding / 2)
            })
            config.action?.let { action ->
                addView(MaterialButton(activity).apply {
                    setText(action.titleRes)
                    setOnClickListener {
                        // Dismisses before running the action, so the action runs with the sheet
                        // already closing.
                        sheet.dismiss()
                        action.action()
                    }
                })
            }
            config.footer?.let { footer ->
                addView(TextView(activity).apply {
                    setText(footer.textRes)
                    gravity = Gravity.CENTER
                    setPadding(0, padding / 2, 0, 0)
                    setOnClickListener { sheet.dismiss() }
                })
            }
        }
        // The content is set before show, so the dialog opens fully built.
        sheet.setContentView(content)
        sheet.show()
        return sheet
    }
}
