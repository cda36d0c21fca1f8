package auth

/** The login screen's base (LoginActivity) names its presenter and view under these names. */
typealias LoginPresenter = app.auth2.BaseLoginPresenter
typealias SignInPresenter = app.auth2.BaseLoginPresenter
typealias LoginView = app.auth2.BaseView
