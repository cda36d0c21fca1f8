/*
 * Holds the language, country and login state for tracking, where login state is one of three
 * singleton cases.
 */
package app.tracking

data class TrackingMetaData(
    val selectedLanguage: String,
    val selectedCountry: String,
    val loggedInState: LoggedInState,
) {
    sealed class LoggedInState {
        data object Pending : LoggedInState()

        data object LoggedIn : LoggedInState()

        data object LoggedOut : LoggedInState()
    }
}
