package dialog

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * A pop-up: whether it shows and may be cancelled from outside, its icon, its primary action and
 * its dismissing item, a title and a subtitle (each as a string resource or as text, the resource
 * winning), and what happens when it is dismissed.
 */
class DialogConfig(
    val isCancelable: Boolean = true,
    val isVisible: Boolean = true,
    val icon: DialogIcon? = null,
    val primaryAction: ActionConfig? = null,
    val switchItem: ItemSwitch? = null,
    val title: String? = null,
    @StringRes val titleRes: Int? = null,
    @StringRes val subtitleRes: Int? = null,
    val subtitle: String? = null,
    val onVisiblityChanged: () -> Unit = {},
) {
    /** A confirmation: a description, the action that executes and the one that dismisses it, shown with [dismissTextId]. */
    constructor(
        isContentClickable: Boolean,
        executeAction: ActionConfig,
        dismissAction: ItemSwitch,
        @StringRes descriptionTextId: Int,
        @StringRes dismissTextId: Int,
        onDismissRequest: () -> Unit,
    ) : this(
        isCancelable = isContentClickable,
        primaryAction = executeAction,
        switchItem = dismissAction.copy(text = dismissTextId),
        subtitleRes = descriptionTextId,
        onVisiblityChanged = onDismissRequest,
    )
}

/** The icon shown above the pop-up's title. */
data class DialogIcon(@DrawableRes val icon: Int)

/** The pop-up's executing button. */
data class ActionConfig(@StringRes val text: Int, val block: () -> Unit) {
    fun withOnClick(onClick: () -> Unit) = copy(block = onClick)
}

/** The pop-up's dismissing button. */
data class ItemSwitch(@StringRes val text: Int, val block: () -> Unit) {
    fun withOnCheckedChange(onCheckedChange: () -> Unit) = copy(block = onCheckedChange)
}
