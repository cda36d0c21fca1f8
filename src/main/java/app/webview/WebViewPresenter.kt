/*
 * Drives a web view screen: it works out a page URL, gathers a header map and tracking-dependent
 * cookies, asks the view to load the page, and renders loading, error and retry states as
 * WebViewViewState objects. The load paths share one set of handlers: subscribing renders the
 * loading state, errors map to an error state, and completion renders the retry state. Most load
 * calls store the URL in currentUrl, which token refresh, access-token checks and the tracking
 * observer later reuse. onStart starts the font override lookup and the tracking preference
 * observer, and dispose clears both along with the base subscriptions.
 */
package app.webview

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import org.koin.core.component.KoinComponent
import org.koin.mp.KoinPlatformTools
import timber.log.Timber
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
import com.squareup.moshi.Moshi
import java.util.concurrent.TimeUnit
import app.di4.RecipeActionListener

/**
 * Open so subclasses can supply headers or cookies and change loading. Recipe actions are
 * delegated to params.onRecipeActionImpl.
 */
open class WebViewPresenter(
    private val params: WebViewPresenterParams,
    private val mvpPresenterParams: MvpPresenterParams,
) : BasePresenter(mvpPresenterParams, params.view),
    RecipeActionListener by params.onRecipeActionImpl,
    KoinComponent {

    /**
     * Last URL handed to a load call. While it is null, a token refresh, an expired-token check
     * and the tracking observer all skip reloading.
     */
    private var currentUrl: String? = null
    /**
     * Tracking preference used for the last cookie build. It stays null until checkTrackingForUrl
     * runs, so the observer ignores preference changes before the first page load.
     */
    private var shouldTrack: Boolean? = null
    /**
     * Holds the tracking preference subscription so dispose can clear it separately from the
     * inherited disposables.
     */
    private val disposables2 = CompositeDisposable()
    private val fontDisposables = CompositeDisposable()

    protected val errorHandler = { throwable: Throwable ->
        handleWebViewError(throwable)
    }
    protected val retryAction = {
        showRetryState()
    }

    /**
     * Every throwable is logged, but only the three matched types render an error state. For any
     * other type the view keeps its loading state.
     */
    private fun handleWebViewError(throwable: Throwable) {
        Timber.e(throwable, "Failed to load webView screen")
        when (throwable) {
            is EvromexWebView.LoadingError -> showErrorState(errorType = throwable.errorType)
            is ApiException -> showErrorState(errorType = throwable.errorCode)
            is HomeLinkResolver.UnresolvableLinkException -> showErrorState(errorType = ApiException.ErrorCode.CLIENT_ERROR)
        }
    }

    /**
     * Passed to doOnSubscribe, so the loading state is rendered as soon as a load is subscribed,
     * before any network work finishes.
     */
    protected val successHandler = { disposable: Disposable ->
        onLoadSuccess(disposable = disposable)
    }

    private fun onLoadSuccess(disposable: Disposable) {
        params.view.render(
            WebViewViewState(
                hasError = false,
                isLoading = true,
                showRetryState = false,
            ),
        )
    }

    /**
     * Resolved from Koin on the first read of mainProfileUseCase, not when the presenter is built.
     */
    private val profileUseCase: Lazy<MainProfileUseCase> = lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<MainProfileUseCase>()
    }
    protected val mainProfileUseCase: MainProfileUseCase
        get() = profileUseCase.value

    private val moshi: Moshi by lazy(KoinPlatformTools.defaultLazyMode()) {
        getKoin().get<Moshi>()
    }

    /**
     * The map this returns becomes the header map passed to loadPage. By default it is empty, so
     * no extra headers are sent.
     */
    open fun emptyCookies(): Maybe<Map<String, String>> = Maybe.empty()

    /**
     * Reads the stored tracking preference, records it in shouldTrack for the observer to compare
     * against, and builds cookies for the URL's host only.
     */
    open fun checkTrackingForUrl(url: String): Maybe<List<String>> =
        params.loadTrackingPreferenceUseCase.getHome().flatMapMaybe { trackingAllowed ->
            shouldTrack = trackingAllowed
            params.buildWebViewCookieHeadersUseCase.build(Uri.parse(url).host, trackingAllowed)
        }

    /**
     * defaultIfEmpty turns an empty Maybe into a value so zip still emits. For example, if both
     * sources are empty, the result is (emptyMap, emptyList) and the page still loads.
     */
    private fun getHeaderCookiePair(url: String): Single<Pair<Map<String, String>, List<String>>> {
        return Single.zip(
            emptyCookies().defaultIfEmpty(emptyMap()),
            checkTrackingForUrl(url).defaultIfEmpty(emptyList()),
            { headers: Map<String, String>, cookies: List<String> -> Pair(headers, cookies) },
        )
    }

    /**
     * currentUrl is set when the Completable is built, not when it is subscribed. Mutable copies
     * are passed because loadPage takes mutable collections.
     */
    private fun loadCookieCompletable(url: String): Completable {
        currentUrl = url
        return getHeaderCookiePair(url).flatMapCompletable { headerCookiePair ->
            params.view.loadPage(
                url,
                headerCookiePair.first.toMutableMap(),
                headerCookiePair.second.toMutableList(),
            )
        }
    }

    override fun dispose() {
        super.dispose()
        // Stops the tracking preference observer and the font override lookup together with the
        // base presenter's subscriptions.
        disposables2.clear()
        fontDisposables.clear()
    }

    /**
     * The font lookup starts before the tracking observer. Both are added again on each onStart.
     */
    override fun onStart() {
        super.onStart()
        observeFontOverride()
        observeTrackingPreference()
    }

    /**
     * Cookies are rebuilt only when a page was loaded and the preference differs from the last
     * build. Example: shouldTrack is true, the preference emits false and currentUrl is set, so
     * cookies are built for the host with false and pushed to the view. Any other emission yields
     * an empty list, which saveUpdatedCookies ignores.
     */
    private fun observeTrackingPreference() {
        disposables2.add(
            params.observeTrackingPreferenceUseCase.getTrackingPreference()
                .flatMap { trackingAllowed ->
                    if (this.shouldTrack != null && this.shouldTrack != trackingAllowed && currentUrl != null) {
                        // Updated before building so that a repeated emission of the same value
                        // does not rebuild cookies again.
                        shouldTrack = trackingAllowed
                        params.buildWebViewCookieHeadersUseCase.build(
                            Uri.parse(currentUrl).host,
                            trackingAllowed,
                        ).defaultIfEmpty(emptyList()).toFlowable()
                    } else {
                        // A placeholder value so the flatMap still emits when nothing changed.
                        Flowable.just(emptyList<String>())
                    }
                }.flowableIoToMain()
                .subscribeBy(
                    onError = { throwable -> logTrackingError(throwable = throwable) },
                    onNext = { updatedCookies ->
                        saveUpdatedCookies(updatedCookies = updatedCookies)
                    },
                ),
        )
    }

    private fun saveUpdatedCookies(updatedCookies: List<String>) {
        // The view is only told about non-empty cookie lists.
        if (updatedCookies.isNotEmpty()) {
            params.view.updateCookies(updatedCookies)
        }
    }

    private fun logTrackingError(throwable: Throwable) {
        Timber.e(throwable, "Error observing tracking preference")
    }

    /**
     * blockingGet blocks the calling thread until the profile loads. Any error yields
     * PrivateProfileCopy.EMPTY instead of throwing.
     */
    fun getPrivateProfile(): PrivateProfileCopy =
        mainProfileUseCase.loadPrivateProfile().onErrorResumeNext { Single.just(PrivateProfileCopy.EMPTY) }
            .blockingGet()

    fun sendMail(email: String) {
        this.performAction("com.garrorio.evromex.ACTION_START_MAIL_TO", MailToDetailInfo(email))
    }

    fun printWebView(activityContext: Context, webView: WebView) {
        val manager = activityContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        // The page title names the print job, with a string resource used when the title is null.
        // The job uses default PrintAttributes.
        val jobName = webView.title ?: activityContext.getString(app.resources2.StringIds.webPagePrintJobName)

        // get a print adapter instance
        val printAdapter: PrintDocumentAdapter = webView.createPrintDocumentAdapter(jobName)

        // create a new print job with name and adapter instance
        manager.print(jobName, printAdapter, PrintAttributes.Builder().build())
    }

    /**
     * Error state clears loading and retry and carries the error code for the view to show.
     */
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
        this.performAction("com.garrorio.evromex.ACTION_START_LOGIN", null)
    }

    /**
     * A valid token just clears loading. An invalid one reloads the view through
     * refreshTokenAndLoad.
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

    /**
     * Shows loading while the refresh runs and lets handleLogoutErrors deal with logout-related
     * failures. Success reloads currentUrl.
     */
    fun refreshToken() {
        disposables.add(
            params.tokenRefreshUseCase.refresh()
                .singleIoToMain()
                .showLoadingWhileSingle(params.view)
                .handleLogoutErrors(
                    eventTracker = mvpPresenterParams.eventTracker,
                    logoutExecutor = params.logoutExecutor,
                    loadingView = params.view,
                    presenter = this,
                )
                .subscribeBy(
                    onError = { throwable -> onTokenRefreshError(throwable = throwable) },
                    onSuccess = { accessToken ->
                        onTokenRefreshSuccess(accessToken = accessToken)
                    },
                ),
        )
    }

    private fun onTokenRefreshError(throwable: Throwable) {
        // Routed through errorHandler so an ApiException renders an error state rather than only
        // being logged.
        errorHandler(throwable)
        Timber.e(throwable, "token refresh failed")
    }

    private fun onTokenRefreshSuccess(accessToken: String) {
        Timber.d("token refresh success")
        // Reloads the last loaded URL. If no page was loaded yet, nothing happens.
        currentUrl?.let { currentUrl ->
            loadUrl(url = currentUrl)
        }
    }

    /**
     * Stores the URL, then loads it with this presenter's headers and cookies. Subscribing renders
     * loading, an error maps through handleWebViewError, and completion renders the retry state.
     */
    open fun loadUrl(url: String) {
        this.currentUrl = url
        disposables.add(
            loadCookieCompletable(url).completableIoToMain()
                .doOnSubscribe(successHandler)
                .subscribeBy(errorHandler, retryAction),
        )
    }

    /**
     * Errors are only logged. A valid token does nothing, and only an expired one triggers a
     * reload.
     */
    fun checkAccessToken() {
        disposables.add(
            params.checkIfAccessTokenIsValidUseCase.check().singleIoToMain().subscribeBy(
                onError = { throwable -> logAccessTokenError(throwable = throwable) },
                onSuccess = { accessTokenValid ->
                    onAccessTokenValidated(accessTokenValid = accessTokenValid)
                },
            ),
        )
    }

    private fun onAccessTokenValidated(accessTokenValid: Boolean) {
        if (!accessTokenValid) {
            Timber.d("web view access token is expired")
            currentUrl?.let { currentUrl ->
                loadUrl(url = currentUrl)
            }
        }
    }

    private fun logAccessTokenError(throwable: Throwable) {
        Timber.e(throwable, "check if accessToken valid failed")
    }

    /**
     * Asks the view to reload its current page with the same state handlers. currentUrl is not
     * changed.
     */
    fun refreshTokenAndLoad() {
        disposables.add(
            params.view.reload().completableIoToMain().doOnSubscribe(successHandler)
                .subscribeBy(errorHandler, retryAction),
        )
    }

    /**
     * The code grant cookies come first, then the tracking cookies. For example, [a] plus [b]
     * gives [a, b]. The header and cookie pair is delayed 500 ms before loadPage is called.
     */
    fun loadUrlWithCookies(url: String, codeGrantCookies: List<String>) {
        this.currentUrl = url
        disposables.add(
            getHeaderCookiePair(url).delay(500L, TimeUnit.MILLISECONDS).flatMapCompletable { cookiePair ->
                val cookies = codeGrantCookies.toMutableList()
                cookies.addAll(cookiePair.second)
                params.view.loadPage(
                    url,
                    cookiePair.first.toMutableMap(),
                    cookies,
                )
            }.completableIoToMain().doOnSubscribe(successHandler).subscribeBy(errorHandler, retryAction),
        )
    }

    /**
     * A null content map is treated as empty. The resolved URL goes through loadCookieCompletable,
     * which records it as currentUrl. An UnresolvableLinkException ends in a CLIENT_ERROR error
     * state.
     */
    fun loadLink(linkIdentifier: String, contentMap: Map<String, String>?) {
        disposables.add(
            params.resolveUrlUseCase.resolve(linkIdentifier, contentMap ?: emptyMap())
                .flatMapCompletable(::loadCookieCompletable)
                .completableIoToMain().doOnSubscribe(successHandler).subscribeBy(errorHandler, retryAction),
        )
    }

    private fun observeFontOverride() {
        // A single lookup per onStart. Its result switches the view's font override, and a failure
        // is only logged.
        fontDisposables.add(
            params.isFontOverrideEnabledUseCase.loadSession().singleIoToMain().subscribeBy(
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
        Timber.e(throwable, "Error checking if font override is enabled")
    }

    fun handleTrackingEvent(jsonParams: String) {
        // The mapper splits the JSON into an event name and parameters. A null or empty name logs
        // a warning and sends nothing. Otherwise the parameters are spread as varargs to the event
        // tracker.
        val (eventName, eventParams) = params.mapper.parseTrackingEvent(jsonParams)
        if (eventName.isNullOrEmpty()) {
            Timber.w("Tracking bridge JSON event not valid.")
        } else {
            mvpPresenterParams.eventTracker.logEventWithParams(eventName, *eventParams)
        }
    }

    private companion object
}
