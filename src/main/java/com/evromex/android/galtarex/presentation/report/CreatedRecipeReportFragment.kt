/*
 * Shows a web page where a recipe is reported and tells the launching activity whether that
 * happened. The page's script sets the recipeReported flag through a JavaScript bridge. Closing
 * from the toolbar returns OK or CANCELED depending on that flag, and a navigation matching the
 * back-URL template returns OK. The flag is saved to and restored from the instance state. The
 * bridge is attached in onViewCreated and removed in onDestroyView.
 */
package com.evromex.android.galtarex.presentation.report

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.uicomponents.android.applyToolbarStyle
import app.ui.binding4.WebViewLayoutBinding
import app.ui.extensions.getExtraIntent
import app.ui.extensions.requireHostContext
import app.ui.extensions.toExtraBundle
import app.di4.getActionDataString
import mvp.CreatedRecipeReportView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.recipe.report.CreatedRecipeReportPresenter
import resources.Drawables
import resources.Strings

class CreatedRecipeReportFragment : WebViewFragment(), CreatedRecipeReportView {

    /**
     * Koin receives this fragment, the host context and this fragment again, in that order.
     */
    override val presenter: CreatedRecipeReportPresenter by inject {
        parametersOf(this, requireHostContext(), this)
    }

    /**
     * The JavaScript bridge sets this, and it survives recreation. It picks the result code when
     * the close button is pressed.
     */
    private var recipeReported = false

    /**
     * Casts the binding to the web view layout so the toolbar comes from that layout, and yields
     * null while there is no binding.
     */
    override fun getToolbar(): MaterialToolbar? {
        return (binding as WebViewLayoutBinding?)?.toolbar
    }

    override fun getWebView(): EvromexWebView? {
        return (binding as WebViewLayoutBinding?)?.webView
    }

    /**
     * No report URL is requested when the intent carries no recipe id.
     */
    override fun loadInitialUrl() {
        getRecipeId()?.let { recipeId ->
            presenter.loadReportUrl(recipeId)
        }
    }

    private fun setupToolbar() {
        getToolbar()?.let { toolbar ->
            toolbar.title = getString(Strings.evromex_report_recipe_title)
            toolbar.setNavigationIcon(Drawables.nav_close)
            toolbar.applyToolbarStyle()
            toolbar.setNavigationOnClickListener {
                activity?.let { a ->
                    a.setResult(if (recipeReported) Activity.RESULT_OK else Activity.RESULT_CANCELED)
                    a.finish()
                }
            }
        }
    }

    private fun setupWebView() {
        getWebView()?.let { webView ->
            webView.addJavascriptInterface(ReportJsInterface(), JS_INTERFACE_NAME)
            // Any URL matching the back-URL pattern closes the screen with OK, whatever the flag
            // holds.
            webView.registerUrlCallback(Regex(getString(Strings.evromex_cr_report_back_url_template))) { _, _ ->
                activity?.let { a ->
                    a.setResult(Activity.RESULT_OK)
                    a.finish()
                }
            }
        }
    }

    private fun getRecipeId(): String? {
        return getExtraIntent()?.getActionDataString()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            // Restoring the flag lets a report made before recreation still produce OK on close.
            recipeReported = savedInstanceState.getBoolean(KEY_RECIPE_REPORTED_SUCCESSFULLY, false)
        }
        setupToolbar()
        setupWebView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(KEY_RECIPE_REPORTED_SUCCESSFULLY, recipeReported)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the bridge so the page can no longer call into this fragment once its view is
        // gone.
        getWebView()?.removeJavascriptInterface(JS_INTERFACE_NAME)
    }

    inner class ReportJsInterface {
        // Called from the page's JavaScript once the recipe has been reported.
        @JavascriptInterface
        fun recipeReported() {
            recipeReported = true
        }
    }

    companion object {
        private const val KEY_RECIPE_REPORTED_SUCCESSFULLY = "recipe reported successfully key"
        private const val JS_INTERFACE_NAME = "MideVioReportingInterface"

        fun newInstance(intent: Intent): CreatedRecipeReportFragment {
            return CreatedRecipeReportFragment().apply {
                arguments = intent.toExtraBundle()
            }
        }
    }
}
