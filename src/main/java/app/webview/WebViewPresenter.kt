package app.webview

import Xg.d
import Xg.h
import Xg.j
import app.data.config.ApiException
import app.link.HomeLinkResolver
import app.presentation.base.BasePresenter
import app.presentation.base.MvpPresenterParams
import app.ui.extensions.completableIoToMain
import app.ui.extensions.flowableIoToMain
import app.ui.extensions.showLoadingWhileSingle
import app.ui.extensions.singleIoToMain
import app.ui.handleLogoutErrors
import android.content.Context
import android.net.Uri
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintManager
import android.webkit.WebView
import com.evromex.android.foundation.domain.profile.MainProfileUseCase
import com.evromex.android.foundation.domain.profile.PrivateProfileCopy
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.evromex.android.foundation.presentation.webview.WebViewViewState
import com.squareup.moshi.o_2
import java.util.concurrent.TimeUnit
import app.di4.RecipeActionListener

open class WebViewPresenter(
    private val params: WebViewPresenterParams,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, params.view),
    RecipeActionListener by params.onRecipeActionImpl,
    Zh.a_2 {

    private var currentUrl: String? = null
    private var shouldTrack: Boolean? = null
    private val disposables2 = Gg.a_2()
    private val fontDisposables = Gg.a_2()

    protected val errorHandler = { throwable: Throwable ->
        handleWebViewError(throwable)
    }
    protected val retryAction = {
        showRetryState()
    }

    private fun handleWebViewError(throwable: Throwable) {
        Bi.a_2.a.d(throwable, "Failed to load webView screen")
        // Only these three error types change the view; any other throwable is logged and the
        // current view state is kept.
        when (throwable) {
            is EvromexWebView.LoadingError -> showErrorState(errorType = throwable.errorType)
            is ApiException -> showErrorState(errorType = throwable.errorCode)
            is HomeLinkResolver.UnresolvableLinkException -> showErrorState(errorType = ApiException.ErrorCode.CLIENT_ERROR)
        }
    }

    protected val successHandler = { disposable: Gg.b_2 ->
        onLoadSuccess(disposable = disposable)
    }

    /**
     * Renders the loading state, not a finished one, because the page is still loading in the view
     * at this point.
     */
    private fun onLoadSuccess(disposable: Gg.b_2) {
        params.view.render(
            WebViewViewState(
                hasError = false,
                isLoading = true,
                showRetryState = false,
            ),
        )
    }

    /**
     * The use case is resolved from Koin on first access and not when the presenter is built.
     */
    private val profileUseCase: Lazy<MainProfileUseCase> = lazy(pi.a_2.b()) {
        getKoin().d().b().c(MainProfileUseCase::class, null, null)
    }
    protected val mainProfileUseCase: MainProfileUseCase
        get() = profileUseCase.value

    private val moshi: o_2 by lazy(pi.a_2.b()) {
        getKoin().d().b().c(o_2::class, null, null)
    }

    /**
     * By default no extra headers are sent. Subclasses can override this to supply the header map,
     * which becomes the first element of the pair.
     */
    open fun emptyCookies(): Fg.n_2<Map<String, String>> = Fg.n_2.k()

    /**
     * Stores the preference that was read, so observeTrackingPreference can later tell whether it
     * has changed.
     */
    open fun checkTrackingForUrl(url: String): Fg.n_2<List<String>> =
        params.loadTrackingPreferenceUseCase.load().t { trackingAllowed ->
            shouldTrack = trackingAllowed
            // Uri.parse gives a null host for a URL without an authority; that null is passed on
            // to the builder.
            params.buildWebViewCookieHeadersUseCase.build(Uri.parse(url).host, trackingAllowed)
        }

    private fun getHeaderCookiePair(url: String): Fg.w_2<Pair<Map<String, String>, List<String>>> {
        return Fg.w_2.S(
            emptyCookies().d(emptyMap()),
            checkTrackingForUrl(url).d(emptyList()),
            { headers: Map<String, String>, cookies: List<String> -> Pair(headers, cookies) },
        )
    }

    /**
     * The URL is recorded before loading, so a token refresh, an expired token or a tracking
     * change can act on this page later.
     */
    private fun loadCookieCompletable(url: String): Fg.b_2 {
        currentUrl = url
        return getHeaderCookiePair(url).s { headerCookiePair ->
            params.view.loadPage(
                url,
                headerCookiePair.first.toMutableMap(),
                headerCookiePair.second.toMutableList(),
            )
        }
    }

    override fun dispose() {
        super.dispose()
        // Stops the tracking preference observer together with the base presenter's subscriptions.
        disposables2.e()
    }

    override fun onStart() {
        super.onStart()
        observeFontOverride()
        observeTrackingPreference()
    }

    private fun observeTrackingPreference() {
        disposables2.b(
            params.observeTrackingPreferenceUseCase.observe()
                .P { trackingAllowed ->
                    if (this.shouldTrack != null && this.shouldTrack != trackingAllowed && currentUrl != null) {
                        // Storing the new value first means a repeated emission of the same
                        // preference does not rebuild the cookies again.
                        shouldTrack = trackingAllowed
                        params.buildWebViewCookieHeadersUseCase.build(
                            Uri.parse(currentUrl).host,
                            trackingAllowed,
                        ).d(emptyList()).L()
                    } else {
                        Fg.i_2.X(emptyList<String>())
                    }
                }.flowableIoToMain()
                .j(
                    onError = { throwable -> logTrackingError(throwable = throwable) },
                    onNext = { updatedCookies ->
                        saveUpdatedCookies(updatedCookies = updatedCookies)
                    },
                ),
        )
    }

    private fun saveUpdatedCookies(updatedCookies: List<String>) {
        // An empty list marks an unchanged preference, so the view's cookies are left as they are.
        if (updatedCookies.isNotEmpty()) {
            params.view.updateCookies(updatedCookies)
        }
    }

    private fun logTrackingError(throwable: Throwable) {
        Bi.a_2.a.d(throwable, "Error observing tracking preference")
    }

    fun getPrivateProfile(): PrivateProfileCopy =
        mainProfileUseCase.loadPrivateProfile().D { Fg.w_2.y(PrivateProfileCopy.EMPTY) }
            .c()

    fun sendMail(email: String) {
        this.startDetailActivity("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo(email))
    }

    fun printWebView(activityContext: Context, webView: WebView) {
        val manager = activityContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // Pages without a title fall back to a string resource, so the print job always gets a
        // name.
        val jobName = webView.title ?: activityContext.getString(ha.l_2.h1)

        // get a print adapter instance
        val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(jobName)

        // create a new print job with name and adapter instance
        manager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    fun showErrorState(errorType: ApiException.ErrorCode) {
        params.view.render(
            WebViewViewState(hasError = true, errorType = errorType, isLoading = false, showRetryState = false),
        )
    }

    private fun showRetryState() {
        params.view.render(
            WebViewViewState(hasError = false, isLoading = false, showRetryState = true),
        )
    }

    fun startLogin() {
        this.startActivity("com.garrorio.evromex.ACTION_START_LOGIN")
    }

    /**
     * A valid token clears the error, loading and retry states; an invalid one reloads the page
     * through the view.
     */
    fun handleAuthResult(isTokenValid: Boolean) {
        if (isTokenValid) {
            params.view.render(
                WebViewViewState(
                    hasError = false,
                    isLoading = false,
                    showRetryState = false,
                ),
            )
        } else {
            refreshTokenAndLoad()
        }
    }

    fun reloadPage() {
        refreshTokenAndLoad()
    }

    fun refreshToken() {
        disposables.b(
            params.tokenRefreshUseCase.refresh()
                .singleIoToMain()
                .showLoadingWhileSingle(params.view)
                .handleLogoutErrors(
                    eventTracker = mvpPresenterParams.eventTracker,
                    logoutExecutor = params.logoutExecutor,
                    navigator = params.view,
                    presenter = this,
                )
                .h(
                    onError = { throwable -> onTokenRefreshError(throwable = throwable) },
                    onSuccess = { accessToken ->
                        onTokenRefreshSuccess(accessToken = accessToken)
                    },
                ),
        )
    }

    private fun onTokenRefreshError(throwable: Throwable) {
        errorHandler(throwable)
        Bi.a_2.a.d(throwable, "token refresh failed")
    }

    /**
     * Nothing is reloaded until a URL has been loaded at least once.
     */
    private fun onTokenRefreshSuccess(accessToken: String) {
        Bi.a_2.a.a("token refresh success")
        currentUrl?.let { currentUrl ->
            loadUrl(url = currentUrl)
        }
    }

    open fun loadUrl(url: String) {
        this.currentUrl = url
        disposables.b(
            loadCookieCompletable(url).completableIoToMain()
                .z(successHandler)
                .d(errorHandler, retryAction),
        )
    }

    fun checkAccessToken() {
        disposables.b(
            params.checkIfAccessTokenIsValidUseCase.check().singleIoToMain().h(
                onError = { throwable -> logAccessTokenError(throwable = throwable) },
                onSuccess = { accessTokenValid ->
                    onAccessTokenValidated(accessTokenValid = accessTokenValid)
                },
            ),
        )
    }

    /**
     * A valid token needs no action. An expired one reloads the current URL, if there is one.
     */
    private fun onAccessTokenValidated(accessTokenValid: Boolean) {
        if (!accessTokenValid) {
            Bi.a_2.a.a("web view access token is expired")
            currentUrl?.let { currentUrl ->
                loadUrl(url = currentUrl)
            }
        }
    }

    private fun logAccessTokenError(throwable: Throwable) {
        Bi.a_2.a.d(throwable, "check if accessToken valid failed")
    }

    /**
     * This reloads through the view and does not call the token refresh use case.
     */
    fun refreshTokenAndLoad() {
        disposables.b(
            params.view.reload().completableIoToMain().z(successHandler)
                .d(errorHandler, retryAction),
        )
    }

    fun loadUrlWithCookies(url: String, codeGrantCookies: List<String>) {
        this.currentUrl = url
        // The code-grant cookies come first and the tracking cookies are appended after them. The
        // caller's list is copied by toMutableList, so it is not modified.
        disposables.b(
            getHeaderCookiePair(url).h(500L, TimeUnit.MILLISECONDS).s { cookiePair ->
                val cookies = codeGrantCookies.toMutableList()
                cookies.addAll(cookiePair.second)
                params.view.loadPage(
                    url,
                    cookiePair.first.toMutableMap(),
                    cookies,
                )
            }.completableIoToMain().z(successHandler).d(errorHandler, retryAction),
        )
    }

    /**
     * A null content map is passed as an empty map.
     */
    fun loadLink(linkIdentifier: String, contentMap: Map<String, String>?) {
        disposables.b(
            params.resolveUrlUseCase.resolve(linkIdentifier, contentMap ?: emptyMap())
                .s(::loadCookieCompletable)
                .completableIoToMain().z(successHandler).d(errorHandler, retryAction),
        )
    }

    private fun observeFontOverride() {
        fontDisposables.b(
            params.isFontOverrideEnabledUseCase.isEnabled().singleIoToMain().h(
                onError = { throwable ->
                    logFontOverrideError(throwable = throwable)
                },
                onSuccess = { fontOverrideEnabled ->
                    applyFontOverride(enabled = fontOverrideEnabled)
                },
            ),
        )
    }

    private fun applyFontOverride(enabled: Boolean) {
        params.view.setFontOverrideEnabled(enabled)
    }

    private fun logFontOverrideError(throwable: Throwable) {
        Bi.a_2.a.d(throwable, "Error checking if font override is enabled")
    }

    fun handleTrackingEvent(jsonParams: String) {
        val (eventName, eventParams) = params.mapper.parse(jsonParams)
        // A null or empty event name is logged and dropped, so nothing is sent to the tracker.
        if (eventName.isNullOrEmpty()) {
            Bi.a_2.a.b("Tracking bridge JSON event not valid.")
        } else {
            mvpPresenterParams.eventTracker.trackEvent(eventName, *eventParams)
        }
    }

    private companion object
}
