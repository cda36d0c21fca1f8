package app.config2

/**
 * The backend environment the app runs against, as loaded at start (LaunchPresenter) and read by
 * the screens that pass it on.
 */
object Environment {
    var env: String = ""
}
