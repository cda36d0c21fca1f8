/*
 * Concrete code grant web view fragment, created from an intent's extras. It hands each matching
 * URL and environment, together with itself, to a CodeGrantSignInPresenter. Its resumed flag and
 * the web client's method check follow onResume and onPause. Error state changes reach the
 * presenter only while the fragment is resumed.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import android.content.Intent
import com.evromex.android.foundation.presentation.EvromexWebViewClient
import app.config.CodeGrantSignInPresenter
import app.config.ConfigMarker
import app.data.config.ApiException
import app.ui.extensions.requireActivityContext
import app.ui.extensions.toExtraBundle
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * WebView based login called via code grant.
 */
class LoginCodeGrantWebViewFragment : AbstractLoginCodeGrantWebViewActivity(), ConfigMarker {

    companion object {

        /**
         * Creates the fragment with the extras of the given intent as arguments.
         */
        fun newInstance(originalIntent: Intent): LoginCodeGrantWebViewFragment {
            val fragment = LoginCodeGrantWebViewFragment()
            // The intent extras become the fragment arguments, so they travel with the fragment.
            fragment.arguments = originalIntent.toExtraBundle()
            return fragment
        }

        private fun LoginCodeGrantWebViewFragment.createPresenter() = parametersOf(
            this,
            requireActivityContext()
        )

    }

    /**
     * This overrides the base presenter with the narrower type, so base calls such as loadUrl also
     * go to this instance.
     */
    override val presenter: CodeGrantSignInPresenter
        get() = presenterLazy2.value

    /**
     * Stays false until the first onResume, so error states set before then skip the presenter.
     */
    private var resumed = false

    private val presenterLazy2: Lazy<CodeGrantSignInPresenter> =
        inject<CodeGrantSignInPresenter> { createPresenter() }

    override fun loadEnvironmentUrl(url: String, environment: String) {
        presenter.handleCodeGrantUrl(url, environment, this)
    }

    /**
     * Events from the web are only handled while the fragment is resumed.
     */
    override fun onPause() {
        super.onPause()
        resumed = false
        (getWebView()?.webViewClient as? EvromexWebViewClient)?.setMethodCheckEnabled(false)
    }

    /**
     * Events from the web are only handled while the fragment is resumed.
     */
    override fun onResume() {
        super.onResume()
        resumed = true
        (getWebView()?.webViewClient as? EvromexWebViewClient)?.setMethodCheckEnabled(true)
    }

    override fun setErrorState(error: Boolean, errorCode: ApiException.ErrorCode?) {
        super.setErrorState(error, errorCode)
        // The base error handling still runs while paused; only the presenter update is skipped.
        if (!resumed) {
            return
        }
        if (error) {
            // The error is passed as a string key; without an error, updateState is called with
            // its defaults.
            presenter.updateState(errorMsg = "login_code_grant_error")
        } else {
            presenter.updateState()
        }
    }

}
