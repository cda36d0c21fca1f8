/*
 * Reuses WebViewPresenter behaviour, overriding only the screen name it reports for the
 * registration web view.
 */
package registration

import app.presentation.base.MvpPresenterParams
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

class RegistrationWebViewPresenter(
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams) {
    override fun getScreenName() = "registration_webview"
}
