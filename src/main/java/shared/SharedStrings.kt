package shared

import com.garrorio.evromex.R

/** The texts of the change of country and language, shared by the profile's screens. */
object SharedStrings {
    val changeCountryTitle = R.string.change_country_language_title
    val changeCountryDescription = R.string.change_country_and_language_msg
    val changeCountryButton = R.string.change_country_button
    val changeCountryFooter = R.string.change_country_DismissButton
}
