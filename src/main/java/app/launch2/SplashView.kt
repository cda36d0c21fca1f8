package app.launch2

import app.presentation.base.MvpView

/**
 * The splash screen as LaunchPresenter sees it: it can hand a link to another app and close.
 */
interface SplashView : MvpView {

    fun showDeepLinkChooser(deepLink: String)

    fun finish()
}
