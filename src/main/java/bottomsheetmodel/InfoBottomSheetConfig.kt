package bottomsheetmodel

import androidx.annotation.StringRes

/** An information sheet (bottomsheet.InfoBottomSheet): a title, a text, an action and a footer. */
class InfoBottomSheetConfig(
    @StringRes val titleRes: Int,
    @StringRes val descriptionRes: Int,
    val action: InfoBottomSheetAction? = null,
    val footer: InfoBottomSheetFooter? = null,
)

/** The sheet's button: it closes the sheet and runs [action]. */
class InfoBottomSheetAction(@StringRes val titleRes: Int, val action: () -> Unit)

/** The text under the button; tapping it closes the sheet. */
class InfoBottomSheetFooter(@StringRes val textRes: Int)
