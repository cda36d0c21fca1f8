package app.detail

/** What the devices and accessories screen is asked to do once its view model has loaded a value. */
sealed class DetailEvent {
    /** Open the web page that the home document links under [token]. */
    data class StartWebViewForToken(val token: String) : DetailEvent()
}
