package profilemain

import androidx.annotation.StringRes
import app.di2.ErrorMessages
import resources.R

/**
 * The entries of the view-based profile home, in their order; pageName names the web pages that
 * PREFERENCES and DEVICES open in the screen tracking. FOOTER is the logout entry.
 */
enum class ProfileMenuItem(@StringRes val titleRes: Int, val pageName: String? = null) {
    PREFERENCES(ErrorMessages.profileMyPreferences, "profile_preferences"),
    DEVICES(ErrorMessages.profileMyDevices, "profile_my_devices"),
    MORE(R.string.profile_more_title),
    MEMBERSHIP(ErrorMessages.profileMembership),
    TUTORIALS(ErrorMessages.profileTutorials),
    FOOTER(R.string.profile_logout),
}
