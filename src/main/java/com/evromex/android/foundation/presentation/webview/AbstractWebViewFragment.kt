package com.evromex.android.foundation.presentation.webview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.data.config.ApiException
import app.di4.DetailId
import app.di4.getActionDataString
import app.presentation.base.BaseFragment
import app.ui.extensions.getExtraIntent
import app.webview.WebViewContract
import app.webview.WebViewPresenter
import com.evromex.android.foundation.presentation.ActionDelegate
import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar
import host.WebViewHost
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Base of the screens that show a web page: it binds the page's hand-offs (actions, mail, print,
 * token refresh, going back) to the presenter and the host, and loads the page it was started for.
 */
abstract class AbstractWebViewFragment<T : ViewBinding> : BaseFragment(), WebViewContract {

    var binding: T? = null
        private set

    override val presenter: WebViewPresenter by inject { parametersOf(this, requireActivity()) }

    abstract fun createBinding(container: ViewGroup?): T

    abstract fun getWebView(): EvromexWebView?

    open fun getToolbar(): MaterialToolbar? = null

    open fun getTitleView(): TextView? = null

    /** Pages started "for token" carry the name of a link of the home documents, not a URL. */
    open fun isTokenLaunch(): Boolean = getExtraIntent()?.action?.contains("_FOR_TOKEN") == true

    /** The URL (or, for a token launch, the link name) that the screen was started with. */
    open fun getStartUrl(): String? = getExtraIntent()?.getActionDataString()

    open fun isInitialLoad(): Boolean = true

    open fun loadInitialUrl() {
        val startUrl = getStartUrl() ?: return
        if (isTokenLaunch()) {
            presenter.loadLink(startUrl, null)
        } else {
            presenter.loadUrl(startUrl)
        }
    }

    open fun onStateChanged(state: WebViewViewState) {
        setErrorState(state.hasError, state.errorType)
    }

    /** Shows or clears the page's error state: the web view hides while there is an error. */
    open fun setErrorState(error: Boolean, errorCode: ApiException.ErrorCode?) {
        getWebView()?.isVisible = !error
    }

    /** What the screen does on a back press before it goes back; nothing by default. */
    open fun onBackPressed(): Completable = Completable.complete()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return createBinding(container).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        getWebView()?.run {
            actionDelegate = object : ActionDelegate {
                override fun startAction(action: String, data: Any?) {
                    presenter.performAction(action, data as? android.os.Parcelable ?: (data as? String)?.let { DetailId(it) })
                }
            }
            onGoBack = { if (canGoBack()) goBack() else activity?.onBackPressedDispatcher?.onBackPressed() }
            onPopToWebRoot = { finish -> (activity as? WebViewHost)?.onPopToWebRoot(finish) }
            onMailTo = { presenter.sendMail(it) }
            onPrint = { presenter.printWebView(requireContext(), it) }
            onTokenRefresh = { presenter.refreshToken() }
            onNavigationErrorCallback = { presenter.showErrorState(it.errorType) }
        }
        val restoredUrl = savedInstanceState?.let { getWebView()?.restoreStateFrom(it) }
        if (restoredUrl != null) {
            presenter.loadUrl(restoredUrl)
        } else if (isInitialLoad()) {
            loadInitialUrl()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        getWebView()?.saveState(outState)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun render(state: WebViewViewState) {
        onStateChanged(state)
    }

    override fun loadPage(url: String, headers: MutableMap<String, String>, cookies: MutableList<String>): Completable =
        getWebView()?.loadUrlObservable(url, headers, cookies.map { url to it }) ?: Completable.complete()

    override fun reload(): Completable = getWebView()?.reloadWithRetry() ?: Completable.complete()

    override fun updateCookies(cookies: List<String>) {
        val url = getWebView()?.url ?: return
        getWebView()?.setCookies(cookies.map { url to it })
    }

    override fun setFontOverrideEnabled(enabled: Boolean) {
        getWebView()?.setInjectScript(enabled)
    }

    override fun setLoading(loading: Boolean) {}
}
