/*
 * Concrete web view host that supplies its layout and a WebViewFragment built from the launching
 * intent. Its presenter is a Koin-injected DefaultPresenter created with this activity as the
 * parameter.
 */
package com.evromex.android.foundation.presentation.webview

import app.ui.binding4.WebViewLayoutBinding
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import app.resources2.LayoutIds

open class WebViewActivity : AbstractWebViewActivity<WebViewLayoutBinding>() {

    private val viewModel: DefaultPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int {
        return LayoutIds.webViewActivity
    }

    override fun createFragment(): WebViewFragment {
        return WebViewFragment.newInstance(intent)
    }

    override val presenter: DefaultPresenter get() {
        return viewModel
    }
}
