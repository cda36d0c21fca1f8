package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import dialogmodel.DialogConfig

/** Shows a question with a confirming and a cancelling button; only the first runs an action. */
object ConfirmationDialog {

    fun show(activity: Activity, config: DialogConfig): AlertDialog =
        AlertDialog.Builder(activity)
            .setTitle(config.title)
            .setMessage(config.message)
            .setPositiveButton(config.primaryButton.textRes) { _, _ -> config.primaryButton.onClick() }
            .setNegativeButton(config.secondaryButton.textRes, null)
            .show()
}
