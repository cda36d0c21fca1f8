package app.auth2

import app.data.config.EnvironmentRepository

/**
 * What a login presenter works on: its view, where the environment (the backend's base URL) is
 * read from, and the environment the sign-in goes to (a var: the presenter and the debug menu set
 * it).
 */
data class LoginPresenterParams(
    val view: BaseView,
    val environmentSource: EnvironmentRepository,
    var environment: String,
    val screenConfig: LoginScreenConfig = LoginScreenConfig()
)
