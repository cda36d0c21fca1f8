package ui

import com.garrorio.evromex.R
import miterel.ErrorState

/** The error states that full-screen error views show. */
object ErrorData {
    /** Something went wrong: the generic error text, its image and a retry button. */
    fun generic() = ErrorState(
        image = R.drawable.error_primary_image,
        message = R.string.generic_error,
        buttonText = R.string.try_again_button_text,
    )
}
