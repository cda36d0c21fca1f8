/*
 * Hosts the recipe-sharing web view screen: it supplies its layout and builds the sharing fragment
 * from its own launch intent.
 */
package com.evromex.android.galtarex.presentation.detail.sharing

import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import app.ui.binding4.WebViewLayoutBinding
import app.resources2.LayoutIds
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter

class CreatedRecipeSharingActivity : AbstractWebViewActivity<WebViewLayoutBinding>() {
    /**
     * Koin resolves this lazily on first access, passing the activity as the only parameter.
     */
    private val viewModel: DefaultPresenter by inject { parametersOf(this) }

    override val presenter get() = viewModel

    override fun getLayoutResId(): Int {
        return LayoutIds.CREATED_RECIPE_SHARING
    }

    override fun createFragment(): CreatedRecipeSharingFragment {
        return CreatedRecipeSharingFragment.newInstance(intent)
    }

}
