/*
 * Signs a user in after a WeChat web redirect. handleAuthRedirect takes the "code" query parameter
 * from the redirect URL, and signInWithCode passes the login use case for that code into the
 * delegated signIn. The result runs on IO, is delivered on main, and keeps the loading view shown
 * while it runs. On success it logs and starts the home action; on failure it logs and hands the
 * error to errorHandler.
 */
package auth.wechat2

import io.reactivex.rxjava3.kotlin.subscribeBy
import android.net.Uri
import app.data.config.ApiException
import com.garrorio.uicomponents.android.LoadingView
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import logging.Logger
import app.auth.login.CompleteLoginUseCase
import app.presentation.base.MvpPresenterParams
import app.auth2.SignInDelegate
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams

class WeChatSignInPresenter(
    private val signInWithWeChatUseCase: CompleteLoginUseCase,
    private val signInDelegate: SignInDelegate,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams
) : WebViewPresenter(params, mvpPresenterParams), SignInDelegate by signInDelegate {

    private fun signInWithCode(
        code: String,
        environment: String,
        loadingView: LoadingView
    ) {
        // signIn is supplied by the SignInDelegate through Kotlin's class delegation, so this
        // presenter only builds the use case and reacts to the outcome.
        val disposable = signIn(
            environment,
            false,
            signInWithWeChatUseCase(code)
        )
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy({ onSignInError(it) }) {
                onSignInSuccess(loadingView)
            }
        // The subscription goes into the inherited disposables container, so it can be disposed
        // together with the presenter's other work.
        disposables.add(disposable)
    }

    private fun onSignInError(it: Throwable) {
        Logger.error(it, "error while signing in with WeChat")
        errorHandler(it)
    }

    private fun onSignInSuccess(loadingView: LoadingView) {
        Logger.info("successfully signed in with WeChat")
        performAction("com.garrorio.evromex.ACTION_START_HOME", null, loadingView = loadingView)
    }

    fun handleAuthRedirect(url: String, environment: String, loadingView: LoadingView) {
        // A redirect whose query is ?code=abc&state=1 yields "abc". A URL with no code parameter
        // yields null and shows the unknown-error state without attempting sign-in.
        val code = Uri.parse(url).getQueryParameter("code")
        if (code != null) {
            signInWithCode(code, environment, loadingView)
        } else {
            showErrorState(ApiException.ErrorCode.unknown())
        }
    }
}
