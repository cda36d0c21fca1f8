package app.errors

/**
 * The failure of a call that the user's session no longer allows: one that names the user's culture
 * (market) ends the session (see app.ui.LogoutHelper).
 */
class TextColorFactory(val culture: String?, cause: Throwable? = null) : Exception(cause)
