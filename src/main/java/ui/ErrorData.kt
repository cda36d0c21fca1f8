package ui

import app.resources.R
import miterel.ErrorState

/** The error states that screens show. */
object ErrorData {
    /** The error shown for any failure without a more specific state. */
    fun generic(): ErrorState = ErrorState(
        image = R.drawable.img_common_warning,
        title = R.string.generic_title_text,
        message = R.string.generic_message_text,
        buttonText = R.string.try_again_button_text,
    )
}
