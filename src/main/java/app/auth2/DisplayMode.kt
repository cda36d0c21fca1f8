package app.auth2

/** How the login screen shows itself: full screen, or below an app bar. */
enum class DisplayMode { FULL_SCREEN, APP_BAR }

/** The login screen's set-up that its presenter hands to the view when it attaches. */
data class LoginScreenConfig(val displayMode: DisplayMode = DisplayMode.FULL_SCREEN)
