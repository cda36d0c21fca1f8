/*
 * Builds an AlertDialog step by step from a dialogconfig.DialogConfig, shows it and returns the
 * dialog that is shown. Each part is set only when the config provides it. A config whose optional
 * fields are all null and whose hasDismissButton is false therefore gives a dialog with no title,
 * message, icon, custom view or buttons.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import dialogconfig.DialogConfig

/** Shows a legacy (XML) dialog as its [DialogConfig] describes; each button closes it. */
object DialogManager {

    fun show(activity: Activity, config: DialogConfig): AlertDialog {
        val builder = AlertDialog.Builder(activity)
        // setTitle returns the builder, which is never null, so the elvis branch runs only when
        // titleRes is null. If both are set, title is ignored, and the message below follows the
        // same rule.
        config.titleRes?.let { builder.setTitle(it) } ?: config.title?.let { builder.setTitle(it) }
        config.contentRes?.let { builder.setMessage(it) } ?: config.content?.let { builder.setMessage(it) }
        config.icon?.let { builder.setIcon(it.icon) }
        config.primaryAction?.let { action -> builder.setPositiveButton(action.text) { _, _ -> action.block() } }
        // A new SwitchCompat that shows only the item's label becomes the dialog's custom view.
        config.switch?.let { builder.setView(SwitchCompat(activity).apply { setText(it.text) }) }
        if (config.hasDismissButton) {
            builder.setNegativeButton(android.R.string.cancel, null)
        }
        return builder.show()
    }
}
