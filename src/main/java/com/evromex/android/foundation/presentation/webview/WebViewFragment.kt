/*
 * Web view fragment backed by WebViewLayoutBinding that exposes its toolbar, title and web view to
 * the base class and the host; each accessor returns null while no binding exists. When the view
 * is created, it shows or hides the toolbar according to a showNavHeader query parameter on the
 * start URL.
 */
package com.evromex.android.foundation.presentation.webview

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.ui.binding4.WebViewLayoutBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.google.android.material.appbar.MaterialToolbar
import app.ui.extensions.toExtraBundle
import app.resources2.DrawableIds

open class WebViewFragment : AbstractWebViewFragment<WebViewLayoutBinding>() {

    override fun createBinding(container: ViewGroup?): WebViewLayoutBinding {
        return WebViewLayoutBinding.inflate(layoutInflater, container, false)
    }

    open fun applyNavigationIcon() {
        getToolbar()?.setNavigationIcon(DrawableIds.navigationIcon)
    }

    override fun getToolbar(): MaterialToolbar? {
        return binding?.toolbar
    }

    override fun getTitleView(): TextView? {
        return binding?.title
    }

    override fun getWebView(): EvromexWebView? {
        return binding?.webView
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        val startUrl = getStartUrl()
        // Example: a start URL ending in ?showNavHeader=false hides the toolbar. A URL without the
        // parameter, with no query, that is non-hierarchical such as mailto:, or that fails to
        // parse gives null, and the toolbar stays visible.
        val showNavHeader = runCatching { Uri.parse(startUrl) }
            .getOrNull()
            ?.takeIf { it.isHierarchical && it.query != null }
            ?.getQueryParameter("showNavHeader")
            ?.let { it.equals("true", ignoreCase = true) }
        getToolbar()?.isVisible = showNavHeader ?: true
        return view
    }

    companion object {
        fun newInstance(intent: Intent): WebViewFragment {
            return WebViewFragment().apply {
                // The intent's extras become the fragment arguments.
                arguments = intent?.toExtraBundle()
            }
        }
    }
}
