package dialogmodel

import androidx.annotation.StringRes

/** A confirmation dialog (dialog.ConfirmationDialog): its title, message and two buttons. */
class DialogConfig(
    val primaryButton: DialogConfirmButton,
    val secondaryButton: DialogCancelButton,
    @StringRes val title: Int,
    @StringRes val message: Int,
)

/** The button that confirms: it closes the dialog and runs [onClick]. */
class DialogConfirmButton(@StringRes val textRes: Int, val onClick: () -> Unit)

/** The button that only closes the dialog. */
class DialogCancelButton(@StringRes val textRes: Int)
