/*
 * A WebView that loads pages through RxJava Completables with a timeout, replaces the cookie store
 * before every load, and turns page URLs matching configured regexes into calls on nullable
 * callback fields. The init block registers the URL handlers, installs a client built around this
 * view, and applies settings. Each observable load or reload completes the previous loadUrlSubject
 * and creates a new one. The returned Completable ends when that subject ends, or fails with a
 * LoadingError on timeout. A scroll position saved to a Bundle is reapplied after the next
 * observable load completes.
 */
package com.evromex.android.foundation.presentation

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.webkit.CookieManager
import android.webkit.WebView
import android.webkit.WebViewClient
import app.data.config.ApiException.ErrorCode
import app.data.UserAgentProvider
import app.di4.FullscreenChromeClient
import app.ui.postToMainThread
import logging.Logger
import com.garrorio.evromex.R
import app.ui.extensions.completableIoToMain
import app.ui.extensions.urlDecode
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.CompletableSubject
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import sync.SyncActionRouter

class EvromexWebView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : WebView(context, attrs, defStyleAttr) {

    var onGoBack: (() -> Unit)? = null

    var retry = 0

    var subWebViewLauncher: androidx.activity.result.ActivityResultLauncher<android.content.Intent>? = null
    var useSubWebViewsForNavigation = true

    var actionDelegate: ActionDelegate? = null
    /**
     * Replaced on every observable load or reload, so a reference taken earlier may point at an
     * already completed subject.
     */
    var loadUrlSubject: CompletableSubject = CompletableSubject.create()

    var onTokenRefresh: (() -> Unit)? = null
    var onPopToWebRoot: ((Boolean) -> Unit)? = null
    var onMailTo: ((String) -> Unit)? = null
    var onPrint: ((WebView) -> Unit)? = null
    var onRegisterDone: (() -> Unit)? = null
    var onNavigationErrorCallback: ((LoadingError) -> Unit)? = null
    var onRecipePopupClicked: ((String) -> Unit)? = null

    /**
     * Set only by loadUrlObservable; saveStateTo compares it with url to decide whether the scroll
     * position is worth saving.
     */
    private var currentUrl: String? = null

    /**
     * Lazy, so the client is first created when the init block installs it; it keeps a reference
     * to this view.
     */
    private val webClient: EvromexWebViewClient by lazy { createWebClient() }
    /**
     * Read as a resource integer and applied in seconds by applyLoadingTimeout.
     */
    private val loadingTimeout: Long by lazy { readLoadingTimeout(context) }

    /**
     * Pending scroll restore: set by restoreStateFrom and cleared by restoreScroll once applied.
     */
    private var restoreState: RestoreState? = null

    private companion object {

        fun readLoadingTimeout(context: Context): Long {
            return context.resources.getInteger(R.integer.loading_timeout).toLong()
        }

        /**
         * Always reports OFFLINE_OR_TIMEOUT with the fixed "connection timeout" message, whatever
         * the cause; a null url becomes an empty failingUrl.
         */
        fun buildLoadingError(webView: EvromexWebView, cause: Throwable?): LoadingError {
            val url: String = webView.url ?: ""
            val description = "connection timeout"

            return LoadingError(
                errorType = ErrorCode.OFFLINE_OR_TIMEOUT,
                failingUrl = url,
                message = description,
                cause = cause
            )
        }

        fun loadUrlFromCallback(
            webView: EvromexWebView,
            url: String,
            additionalHeaders: Map<String, String>,
            additionalCookies: List<Pair<String, String>>
        ) {
            webView.loadUrlWithCookies(url, additionalHeaders, additionalCookies)
        }

        /**
         * Does nothing when no restore is pending; otherwise it applies the scroll after the
         * stored delay in milliseconds, which is 300 by default.
         */
        fun scheduleScrollRestore(webView: EvromexWebView) {
            webView.restoreState?.let { rstC ->
                webView.postDelayed({ restoreScroll(webView, rstC) }, rstC.delay)
            }
        }

        fun restoreScroll(webView: EvromexWebView, state: RestoreState) {
            webView.scrollY = state.scrollPosition
            webView.restoreState = null
        }
    }

    /**
     * Both overrides pass an empty cookie list, and setCookies clears every cookie first, so a
     * plain loadUrl leaves the cookie store empty.
     */
    override fun loadUrl(url: String) {
        loadUrlWithCookies(url = url, additionalHeaders = HashMap(), additionalCookies = ArrayList())
    }

    override fun loadUrl(url: String, additionalHttpHeaders: MutableMap<String, String>) {
        loadUrlWithCookies(url = url, additionalHeaders = additionalHttpHeaders, additionalCookies = ArrayList())
    }

    private fun createWebClient(): EvromexWebViewClient = EvromexWebViewClient(this) {
        actionDelegate?.invoke(it.first, it.second)
    }

    // Maps URL patterns requested by the page to native callbacks.
    private fun registerUrlHandlers() {
        // Each callback gets the URL and a list of matched strings; handlers that call
        // matches.first() expect at least one entry.
        registerUrlCallback(Regex(context.getString(R.string.url_recipe_popup))) { _, matches ->
            onRecipePopupClicked?.invoke(matches.first())
        }
        registerUrlCallback(Regex(context.getString(R.string.url_pop_to_web_root))) { _, _ ->
            onPopToWebRoot?.invoke(false)
        }
        registerUrlCallback(Regex(context.getString(R.string.url_mail_to))) { _, matches ->
            onMailTo?.invoke(matches.first())
        }
        registerUrlCallback(Regex(context.getString(R.string.url_offline_error))) { _, _ ->
            onNavigationErrorCallback?.invoke(
                buildLoadingError(this, RuntimeException("caused by ${context.getString(R.string.url_offline_error)}"))
            )
        }
        registerUrlCallback(Regex(context.getString(R.string.url_print))) { _, _ ->
            onPrint?.invoke(this)
        }
        registerUrlCallback(Regex(context.getString(R.string.url_go_back))) { _, _ ->
            onGoBack?.invoke()
        }
        registerUrlCallback(Regex(context.getString(R.string.url_pop_to_web_root_reload))) { _, _ ->
            onPopToWebRoot?.invoke(true)
        }
        registerUrlCallback(Regex(context.getString(R.string.url_register_done))) { _, _ ->
            onRegisterDone?.invoke()
        }
        // First pops to the web root with a reload, then starts registration with the URL-decoded
        // first match.
        registerUrlCallback(Regex(context.getString(R.string.url_start_registration))) { _, matches ->
            onPopToWebRoot?.invoke(true)
            actionDelegate?.startAction(
                "com.garrorio.evromex.ACTION_START_REGISTRATION",
                matches.first().urlDecode()
            )
        }
        registerUrlCallback(Regex(context.getString(R.string.url_delegate_action))) { _, matches ->
            actionDelegate?.let { with(SyncActionRouter) { matches.dispatchSyncActions(it) } }
        }
        registerUrlCallback(Regex(context.getString(R.string.url_forgot_password))) { _, _ ->
            actionDelegate?.startAction("com.garrorio.evromex.ACTION_START_FORGOT_PASSWORD")
        }
        registerUrlCallback(Regex(context.getString(R.string.url_login_error_information))) { _, _ ->
            actionDelegate?.startAction("com.garrorio.evromex.ACTION_START_LOGIN_ERROR_INFORMATION")
        }
    }

    private fun applyLoadingTimeout(completable: Completable, url: String?): Completable {
        // A null or blank URL gives a zero-second timeout instead of the resource value.
        val timeout = if (url.isNullOrBlank()) null else loadingTimeout

        return completable
            .timeout(
                timeout ?: 0L,
                TimeUnit.SECONDS
            )
            .completableIoToMain()
            .onErrorResumeNext {
                Logger.d(it, "rx time out")
                postToMainThread { stopLoading() }

                // Only a TimeoutException is wrapped in a LoadingError; any other error is passed
                // on unchanged after loading is stopped on the main thread.
                Completable.error(buildLoadingError(this, it).takeIf { _ -> it is TimeoutException } ?: it)
            }
    }

    private fun configureSettings() {
        settings.javaScriptEnabled = true
        settings.domStorageEnabled = true
        settings.userAgentString = UserAgentProvider.userAgent()
        settings.cacheMode = android.webkit.WebSettings.LOAD_DEFAULT
        isFocusable = true
        isFocusableInTouchMode = true
        requestFocus(FOCUS_DOWN)
        // The context must be an MvpActivity, otherwise this cast throws during construction.
        webChromeClient = FullscreenChromeClient(context as MvpActivity)
    }

    private fun loadUrlWithCookies(
        url: String,
        additionalHeaders: Map<String, String>,
        additionalCookies: List<Pair<String, String>>
    ) {
        // Cookies are replaced before the request starts, so the page is requested with exactly
        // the given cookies.
        setCookies(additionalCookies)
        JSHookAop.loadUrl(this, url, additionalHeaders)
        super.loadUrl(url, additionalHeaders)
    }

    fun registerUrlCallback(regex: Regex, callback: (String, List<String>) -> Unit) {
        registeredUrlsContains[regex] = callback
    }

    /**
     * Property initializers and init blocks run in source order, so this map must stay declared
     * above the init block, which fills it through registerUrlHandlers.
     */
    val registeredUrlsContains = HashMap<Regex, (String, List<String>) -> Unit>()

    /**
     * Handlers are registered first, then the client is installed, then settings and focus are
     * applied.
     */
    init {
        registerUrlHandlers()
        setWebViewClient(webClient)
        configureSettings()
        WebView.setWebContentsDebuggingEnabled(false)
    }

    /**
     * Nothing reloads until the result is subscribed, because the reload is posted from
     * doOnSubscribe; the timeout decision uses the view's current url.
     */
    fun reloadWithRetry(): Completable {
        retry = 0
        if (!loadUrlSubject.hasComplete()) {
            loadUrlSubject.onComplete()
        }
        loadUrlSubject = CompletableSubject.create()
        return applyLoadingTimeout(loadUrlSubject, url).doOnSubscribe { postToMainThread { reload() } }
    }

    fun saveStateTo(outState: Bundle) {
        // The scroll position is saved only while the page is still the URL of the last observable
        // load; otherwise a restore falls back to 0.
        if (currentUrl == url) {
            outState.putInt("extra scroll position", scrollY)
        }
        outState.putString("extra url", url)
    }

    /**
     * Only records the pending scroll and returns the saved URL; the caller must load that URL
     * with loadUrlObservable for the scroll to be applied.
     */
    fun restoreStateFrom(inState: Bundle, delay: Long = 300): String? {
        restoreState = RestoreState(inState.getInt("extra scroll position", 0), delay)
        return inState.getString("extra url")
    }

    fun setInjectScript(enabled: Boolean) {
        webClient.setInjectScript(enabled)
    }

    fun setInterceptEnabled(enabled: Boolean) {
        webClient.setMethodCheckEnabled(enabled)
    }

    fun setCookies(cookies: List<Pair<String, String>>) {
        val cookieManager = CookieManager.getInstance()
        // Passing null means there is no callback when removal finishes; each pair is then set as
        // (url, cookie value), and flush persists the store.
        cookieManager.removeAllCookies(null)
        cookies.forEach {
            cookieManager.setCookie(it.first, it.second)
        }
        cookieManager.flush()
    }

    fun loadUrlObservable(
        url: String,
        additionalHttpHeaders: Map<String, String>,
        additionalCookies: List<Pair<String, String>>
    ): Completable {
        Logger.log("webview: load url %s ", url)
        // Completing the old subject lets its subscribers finish normally instead of waiting until
        // the timeout fires.
        if (!loadUrlSubject.hasComplete()) {
            loadUrlSubject.onComplete()
        }
        currentUrl = url
        loadUrlSubject = CompletableSubject.create()

        return applyLoadingTimeout(loadUrlSubject, url)
            .doOnSubscribe {
                postToMainThread {
                    loadUrlFromCallback(this, url, additionalHttpHeaders, additionalCookies)
                }
            }
            .doOnComplete {
                // The scroll is restored only after successful completion; a timeout or other
                // error leaves restoreState pending.
                scheduleScrollRestore(this)
            }
    }

    private data class RestoreState(
        val scrollPosition: Int,
        val delay: Long
    )

    /**
     * Extends Throwable so it can travel through the Rx error channel; errorCode defaults to
     * WebViewClient.ERROR_UNKNOWN when not given.
     */
    data class LoadingError(
        var errorType: ErrorCode,
        var errorCode: Int = WebViewClient.ERROR_UNKNOWN,
        var failingUrl: String,
        var responseHeaders: Map<String, String>? = null,
        override val message: String?,
        override var cause: Throwable? = null
    ) : Throwable(message, cause)
}
