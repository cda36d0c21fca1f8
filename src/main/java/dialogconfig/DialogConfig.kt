package dialogconfig

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * What a legacy (XML) dialog shows: a title and a content, each as a string resource or as text
 * (the resource wins), an icon, one primary action, a switch item and, when asked, a dismiss button.
 */
data class DialogConfig(
    val hasDismissButton: Boolean,
    val icon: DialogIcon?,
    val primaryAction: ActionConfig?,
    val switch: ItemSwitch?,
    @StringRes val titleRes: Int? = null,
    @StringRes val contentRes: Int? = null,
    val title: String? = null,
    val content: String? = null,
)

/** The icon shown beside the dialog's title. */
data class DialogIcon(@DrawableRes val icon: Int)

/** The dialog's primary button. */
data class ActionConfig(@StringRes val text: Int, val block: () -> Unit = {})

/** A switch shown with its label under the content. */
data class ItemSwitch(@StringRes val text: Int)
