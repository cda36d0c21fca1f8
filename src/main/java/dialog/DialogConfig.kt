package dialog

import androidx.annotation.StringRes

/**
 * A confirmation pop-up: a description, the action that executes and the one that dismisses it,
 * each with its text, and what happens when it is dismissed from outside.
 */
class DialogConfig(
    val isContentClickable: Boolean,
    val executeAction: ActionConfig,
    val dismissAction: ItemSwitch,
    @StringRes val descriptionTextId: Int,
    @StringRes val dismissTextId: Int,
    val onDismissRequest: () -> Unit,
)

/** The pop-up's executing button. */
class ActionConfig(@StringRes val text: Int, val block: () -> Unit)

/** The pop-up's dismissing button. */
class ItemSwitch(@StringRes val text: Int, val block: () -> Unit)
