/*
 * Bridges a WebView's load and navigation events to the owning EvromexWebView: page loads finish
 * or fail through its loadUrlSubject, and link clicks are diverted to deep links, registered URL
 * handlers, an external-link dialog or a sub web view. Failures flow from the three error
 * callbacks into reportError, which may reroute POSTs, retry authentication twice after a token
 * refresh, or build a LoadingError. A successful load completes the subject unless it already
 * failed, so later errors go to onNavigationErrorCallback instead. Intercepting a navigation
 * blocks all navigation for 500 ms through navigationEnabled.
 */
package com.evromex.android.foundation.presentation

import android.net.Uri
import android.net.http.SslError
import android.os.Message
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity
import app.analytics.EventLogger
import app.data.config.ApiException
import app.deeplink.DeepLinkRouter
import app.di4.DetailId
import dialogs.DialogManager
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import dialogconfig.ItemSwitch
import app.logging.Logger
import app.util.date.HttpErrorCodes
import app.resources2.StringIds
import app.ui.FontCss
import app.ui.extensions.createActionIntent
import app.ui.extensions.findGroupValues
import app.ui.extensions.toErrorType
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

internal class EvromexWebViewClient(
        private val evromexWebView: EvromexWebView,
        private val actionDelegate: (Pair<String, *>) -> Unit
) : WebViewClient(), KoinComponent {

    /**
     * When true, onReceivedHttpError drops 405 responses before they reach reportError.
     */
    private var methodCheckEnabled: Boolean = false
    private val deepLinkResolver: DeepLinkRouter by inject()
    private val analytics: EventLogger by inject()

    private companion object

    /**
     * When true, onPageFinished also runs the font style script.
     */
    private var injectScript: Boolean = false

    private var navigationEnabled = true

    /**
     * headers is only supplied for HTTP errors; method decides whether a failing URL is first
     * offered to the deep-link and registered-URL handlers.
     */
    private fun reportError(webViewErrorCode: Int?, httpErrorCode: Int?, description: String, failingUrl: String, headers: Map<String, String>?, method: String) {
        Logger.log("webViewErrorCode: $webViewErrorCode, httpErrorCode: $httpErrorCode, description: $description, failingUrl: $failingUrl, retry: ${evromexWebView.retry}")

        // A failed POST whose URL a handler claims counts as handled navigation, not as an error.
        if (method == "POST" && (handleDeepLink(failingUrl) || handleRegisteredUrl(failingUrl))) {
            return
        }

        // Retries while retry is 0 or 1, so at most two token refreshes happen before the error is
        // reported normally.
        if (isAuthenticationError(webViewErrorCode, httpErrorCode) && evromexWebView.retry < 2) {
            evromexWebView.retry++
            evromexWebView.onTokenRefresh?.invoke()

            // Fails a load that is still pending so its observer can react to the refreshed token.
            if (evromexWebView.loadUrlSubject.hasObservers() && !evromexWebView.loadUrlSubject.hasComplete()) {
                evromexWebView.loadUrlSubject.onError(RuntimeException("invalid v-token"))
            }
            return
        }


        // WebView error codes take priority for the type, while the HTTP status takes priority for
        // the numeric code. For example, HTTP 500 gives code 500, and with neither code the result
        // is unknown with -1.
        val errorCode = webViewErrorCode?.let(::toErrorType)
                ?: httpErrorCode?.let(HttpErrorCodes::toErrorCode) ?: ApiException.ErrorCode.unknown()
        val code = httpErrorCode ?: webViewErrorCode ?: -1
        val error = EvromexWebView.LoadingError(errorCode, code, failingUrl, headers, description, RuntimeException("caused by onReceivedError"))


        // A load still awaited by an observer fails through the subject; otherwise, for example
        // after completion, the error goes to the navigation callback.
        if (!evromexWebView.loadUrlSubject.hasComplete() && evromexWebView.loadUrlSubject.hasObservers()) {
            evromexWebView.loadUrlSubject.onError(error)
        } else {
            evromexWebView.onNavigationErrorCallback?.invoke(error)
        }

    }

    override fun onFormResubmission(view: WebView, dontResend: Message, resend: Message) {
        // Always resends form data without asking the user.
        resend.sendToTarget()
    }

    override fun onPageFinished(view: WebView, url: String) {
        super.onPageFinished(view, url)
        // The first page's zoom is saved as a ratio, so later pages, which see zoom 100, keep it.
        // For example, zoom 150 with default font size 16 gives a root font size of "24.0px".
        setInitialTextZoom(view.settings.textZoom / 100.0)
        view.settings.textZoom = 100
        val script = String.format(
                "document.documentElement.style.setProperty(\"font-size\", \"%spx\");",
                (view.settings.defaultFontSize * textSize)
        )
        view.evaluateJavascript(script, null)
        if (injectScript) {
            view.evaluateJavascript(FontCss.buildFontStyleScript(view.context), null)
        }

        // Completes the pending load only if no error was delivered first, since a subject cannot
        // complete after failing.
        if (!evromexWebView.loadUrlSubject.hasThrowable()) {
            evromexWebView.loadUrlSubject.onComplete()
        }
        view.evaluateJavascript(
            """setTimeout(function() {
                document.getElementById('search-input').focus();
            }, 300);""", null
        )
    }

    /**
     * Returning true stops the WebView from loading the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        val url = request.url.toString()
        return interceptNavigation(url) {
            super.shouldOverrideUrlLoading(view, request)
        }
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        Logger.log("RenderProcess has exited and webView probably crashed while loading url: ${view?.url}")
        analytics.logError("web_view_crash", Throwable("Failed to load: ${view?.url}"))
        // Returning true reports the renderer loss as handled, so the app process is not killed
        // with it.
        return true
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        // Subresource failures are ignored, and only the main document's failure is reported.
        if (request.isForMainFrame) {
            reportError(error.errorCode, null, error.description.toString(), request.url.toString(), null, request.method)
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        if (methodCheckEnabled && errorResponse.statusCode == 405) {
            // 405 responses are ignored while the method check is enabled
            return
        }

        if (request.isForMainFrame) {
            reportError(null, errorResponse.statusCode, errorResponse.reasonPhrase, request.url.toString(), errorResponse.responseHeaders, request.method)
        }
    }

    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler, error: SslError) {
        // The load is cancelled and reported as a failed SSL handshake
        handler.cancel()
        // Uses WebViewClient's handshake error code, and passes "GET" so the POST rerouting in
        // reportError never applies.
        reportError(ERROR_FAILED_SSL_HANDSHAKE, null, error.toString(), error.url, null, "GET")
    }

    /**
     * Returns true after passing a resolved navigation to actionDelegate, or false when the router
     * resolves nothing.
     */
    private fun handleDeepLink(url: String): Boolean {
        val navigation = deepLinkResolver.resolve(url)
        if (navigation != null) {
            actionDelegate.invoke(navigation)
            return true;
        }
        return false
    }

    /**
     * Only host and path are compared, so URLs that differ just in query or fragment count as the
     * same page.
     */
    private fun isSameUrl(url: String) =
            Uri.parse(evromexWebView.url).let { currentUrl ->
                Uri.parse(url).let { newUrl ->
                    currentUrl.host == newUrl.host && currentUrl.path == newUrl.path
                }
            }

    // An intercepted navigation blocks further navigation for 500 ms
    private fun interceptNavigation(url: String, navigationDelegate: () -> Boolean): Boolean {
        // Any bypass, including one where the default handling returned true, disables navigation
        // until the delayed re-enable runs.
        return if (shouldBypassNavigation(url, navigationDelegate)) {
            navigationEnabled = false
            evromexWebView.postDelayed({ enableNavigation() }, 500)
            true
        } else false
    }

    private fun enableNavigation() {
        navigationEnabled = true
    }

    /**
     * Applies only after the initial load completed and no observer is left. Non-http URLs are
     * then swallowed without launching anything. For http URLs the launcher is used, falling back
     * to actionDelegate when there is none.
     */
    private fun openSubWebView(url: String) =
            if (evromexWebView.useSubWebViewsForNavigation
                    && (evromexWebView.loadUrlSubject.hasComplete() && !evromexWebView.loadUrlSubject.hasObservers())) {
                if (url.startsWith("http")) {
                    evromexWebView.subWebViewLauncher?.launch(
                        evromexWebView.context.createActionIntent("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", DetailId(url)))
                            ?: evromexWebView.actionDelegate?.startAction("com.garrorio.evromex.ACTION_START_SUB_WEB_VIEW", DetailId(url))
                }
                true
            } else false

    /**
     * 401 and WebView error -4 are both treated as authentication failures.
     */
    private fun isAuthenticationError(webViewErrorCode: Int?, httpErrorCode: Int?) = (httpErrorCode != null && httpErrorCode == 401) ||
            (webViewErrorCode != null && webViewErrorCode == -4)

    private fun showExternalLinkDialog(url: String): Boolean {
        val httpUrl = url.replace("http//", "http://").replace("https//", "https://")
        val urlRegex = evromexWebView.context.getString(StringIds.urlRegex)
        val matchText = urlRegex.toRegex().findGroupValues(httpUrl)

        // No match returns false, so shouldBypassNavigation moves on to openSubWebView.
        if (matchText.isEmpty()) return false

        val externalLinkUrl = matchText[0]
        val messageText = evromexWebView.context.getString(StringIds.externalLinkMessage, externalLinkUrl)
        val buttonText = StringIds.openInBrowserLabel
        val cancelText = StringIds.dontShowAgainLabel

        // The view's context must be an AppCompatActivity, or this cast throws.
        DialogManager.show(
                evromexWebView.context as AppCompatActivity, DialogConfig(content = messageText, hasDismissButton = false, icon = null,
                primaryAction = ActionConfig(buttonText) { openInBrowser(externalLinkUrl) },
                switch = ItemSwitch(cancelText)))
        return true
    }

    private fun openInBrowser(url: String) {
        evromexWebView.actionDelegate?.startBrowserAction("com.garrorio.evromex.ACTION_START_WEB_BROWSER", url)
    }

    /**
     * Every matching pattern's handler is invoked, not just the first, and the result is true if
     * at least one matched.
     */
    private fun handleRegisteredUrl(url: String): Boolean {
        return evromexWebView.registeredUrlsContains
                .filter { it.key.matches(url) }
                .map { it.value.invoke(url, it.key.findGroupValues(url)) }
                .isNotEmpty()
    }

    private var setInitialTextZoom: Boolean = true
    private var textSize: Double = 1.0

    private fun setInitialTextZoom(textZoom: Double) {
        if (setInitialTextZoom) {
            setInitialTextZoom = false
            textSize = textZoom
        }
    }

    /**
     * Evaluated in order, and the first true result stops the rest. While navigation is disabled
     * every URL is blocked. Handlers run only for a different page, and the default WebView
     * handling is the final fallback.
     */
    private fun shouldBypassNavigation(url: String, super_: () -> Boolean): Boolean = !navigationEnabled ||
            (!isSameUrl(url) && (handleUrlInternally(url)
                    || showExternalLinkDialog(url)
                    || openSubWebView(url)
                    ))
            || super_.invoke()

    private fun handleUrlInternally(it: String) =
            handleDeepLink(it) || handleRegisteredUrl(it)

    @JvmName("updateMethodCheckEnabled")
    fun setMethodCheckEnabled(enabled: Boolean) {
        methodCheckEnabled = enabled
    }

    @JvmName("updateInjectScript")
    fun setInjectScript(enabled: Boolean) {
        injectScript = enabled
    }
}
