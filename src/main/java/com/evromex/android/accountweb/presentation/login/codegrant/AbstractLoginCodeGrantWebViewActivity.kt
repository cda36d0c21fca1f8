/*
 * Base web view fragment for the code grant login. It loads the code grant URL taken from the
 * action data extra. Once the view exists, it watches page URLs against a pattern built from two
 * localized strings and passes each match, with the action's environment, to the subclass through
 * loadEnvironmentUrl. The presenter is injected lazily through Koin with the fragment and its
 * activity context as parameters.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import app.config.CodeGrantWebDetailInfo
import app.config.ConfigMarker
import app.ui.extensions.getExtraIntent
import app.ui.extensions.requireActivityContext
import io.reactivex.rxjava3.core.Completable
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.resources.TextIds
import app.webview.WebViewPresenter

/**
 * Base web view fragment for the code grant login. Page urls matching the code grant pattern
 * are passed to [loadEnvironmentUrl] together with the environment of the action data.
 */
abstract class AbstractLoginCodeGrantWebViewActivity : WebViewFragment(), ConfigMarker {

    /**
     * Resolved on the first read of presenter, so the requireActivityContext call in
     * createPresenter runs then and not at construction.
     */
    private val presenterLazy: Lazy<WebViewPresenter> =
        inject<WebViewPresenter> { createPresenter() }
    override val presenter: WebViewPresenter
        get() = presenterLazy.value

    /**
     * Description of this action.
     */
    private val actionData: CodeGrantWebDetailInfo?
        get() = getExtraIntent()
            ?.getParcelableExtra<Parcelable>("action data")
            ?.let { it as? CodeGrantWebDetailInfo }

    override fun loadInitialUrl() {
        // Nothing is loaded if the extra is missing, is not a CodeGrantWebDetailInfo, or has no
        // URL.
        actionData?.codeGrantWebUrl?.let { presenter.loadUrl(it) }
    }

    override fun isInitialLoad(): Boolean {
        // A missing web view counts as an empty history, so it also reports an initial load; a
        // history of one entry has nothing to go back to.
        return (getWebView()?.copyBackForwardList()?.size ?: 0) <= 1
    }

    /**
     * Back does not walk the history; it reloads the code grant URL when the Completable is
     * subscribed.
     */
    override fun onBackPressed(): Completable = Completable.fromAction {
        loadInitialUrl()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyNavigationIcon()

        getWebView()?.let {
            it.useSubWebViewsForNavigation = false

            // Without action data no URL callback is registered, so loadEnvironmentUrl is never
            // called.
            val actionData = actionData ?: return

            val pattern = requireActivityContext().getString(TextIds.codeGrantUrlFormat)
                .format(requireActivityContext().getString(TextIds.codeGrantUrlArgument))

            it.registerUrlCallback(
                pattern.toRegex()
            ) { url, matches ->
                if (matches.firstOrNull() != null) {
                    // The environment is the one captured when the view was created, not read
                    // again for each URL.
                    loadEnvironmentUrl(url, actionData.environment)
                }
            }
        }
    }

    abstract fun loadEnvironmentUrl(url: String, environment: String)

    companion object {
        private fun AbstractLoginCodeGrantWebViewActivity.createPresenter() = parametersOf(
            this,
            requireActivityContext()
        )
    }
}
