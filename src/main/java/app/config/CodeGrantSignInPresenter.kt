/*
 * Runs an OAuth code-grant sign-in inside a web view. handleCodeGrantUrl parses a callback URL
 * into code, state and error. An error restarts the flow: a fresh code-grant URL is fetched and
 * loaded with the cookies CookieManager holds for it. A code and state pair is instead completed
 * through the delegated signIn, and on success the home action starts. Each subscription is added
 * to the shared disposables, and failures go to errorHandler.
 */
package app.config

import android.net.Uri
import android.webkit.CookieManager
import app.auth2.SignInDelegate
import app.data.config.ApiException.ErrorCode
import app.extensions.parseOAuthCallback
import logging.Logger
import app.market.LoginCallbackUseCase
import app.market.MarketSignIn
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.showLoadingWhileCompletable
import app.ui.extensions.singleIoToMain
import app.webview.WebViewPresenter
import app.webview.WebViewPresenterParams
import com.evromex.android.foundation.presentation.EvromexWebView
import com.garrorio.uicomponents.android.LoadingView
import io.reactivex.rxjava3.kotlin.subscribeBy
import oauth.error.AuthException

class CodeGrantSignInPresenter(
    private val signInCodeGrantUseCase: LoginCallbackUseCase,
    private val signInDelegate: SignInDelegate,
    private val getLoginCodeGrantUrlUseCase: MarketSignIn,
    params: WebViewPresenterParams,
    mvpPresenterParams: MvpPresenterParams,
) : WebViewPresenter(params, mvpPresenterParams),
    SignInDelegate by signInDelegate {

    override fun getScreenName() = "login_code_grant_webview"

    /**
     * Pairs each cookie with the URL's host, or an empty host if none: the header is split on
     * semicolons, so "a=1; b=2" gives ("h", "a=1") and ("h", " b=2"), keeping the leading space.
     * No cookies gives an empty list.
     */
    private fun loadCookies(url: String) = mutableListOf<Pair<String, String>>().also {
        val cookieStrings = CookieManager.getInstance().getCookie(url)?.split(";").orEmpty()
        val hostname = Uri.parse(url).host.orEmpty()
        cookieStrings.forEach { cookieString ->
            it += hostname to cookieString
        }
    }

    /**
     * Returns what adding the subscription to disposables returns, not whether a URL was loaded.
     * Fetch failures are logged and passed to errorHandler.
     */
    private fun fetchCodeGrantUrlAndSignIn(): Boolean {
        val disposable = getLoginCodeGrantUrlUseCase.observeSignIn()
            .singleIoToMain().subscribeBy(
                onError = {
                    Logger.instance.error(it, "fetching code grant url failed")
                    errorHandler(it)
                }
            ) { codeGrantUrl ->
            val cookies = loadCookies(codeGrantUrl)
            // Only the cookie strings are passed on; the host half of each pair is dropped.
            loadUrlWithCookies(codeGrantUrl, cookies.map { it.second })
        }
        return disposables.add(disposable)
    }

    private fun signInWithCodeGrant(
        code: String,
        state: String,
        environment: String,
        loadingView: LoadingView,
    ) {
        // The login-completion call is wrapped by the delegated signIn for the given environment.
        // The loading view stays shown while it runs and is handed on to the home action on
        // completion.
        val disposable = signIn(
            environment,
            false,
            signInCodeGrantUseCase.completeLogin(code, state)
        )
            .completableIoToMain()
            .showLoadingWhileCompletable(loadingView)
            .subscribeBy(
            onError = {
                Logger.instance.error(it, "sign in failed")
                val error = if (it is AuthException) {
                    // An AuthException becomes a web-view LoadingError with an unknown code and an
                    // empty failing URL, keeping the exception as cause. Any other error reaches
                    // errorHandler unchanged.
                    EvromexWebView.LoadingError(errorType = ErrorCode.unknown(),
                        failingUrl = "",
                        message = "code grant sign in error",
                        cause = it)
                } else {
                    it
                }
                errorHandler(error)
            },
            onComplete = {
                performAction(
                    "com.garrorio.evromex.ACTION_START_HOME", null,
                    loadingView = loadingView
                )
            })
        disposables.add(disposable)
    }

    fun handleCodeGrantUrl(
        url: String,
        environment: String,
        loadingView: LoadingView,
    ) {
        // An error in the callback takes precedence even when a code is present. A callback with
        // neither an error nor both code and state shows the unknown error state.
        parseOAuthCallback(url).also { (code, state, error) ->
            if (error != null) {
                Logger.instance.warn("Code Grant failed with error $error")
                fetchCodeGrantUrlAndSignIn()
            } else if (code != null && state != null) {
                signInWithCodeGrant(code, state, environment, loadingView)
            } else {
                showErrorState(ErrorCode.unknown())
            }
        }
    }

    /**
     * Called by the web step as its page settles: tracks the screen, under the error's key when
     * the page failed.
     */
    fun updateState(errorMsg: String? = null) {
        trackScreenWithFormat(screenName = errorMsg ?: getScreenName())
    }
}
