/*
 * A web view activity whose content is a DataProtectionFragment built from this activity's own
 * launching intent, so the extras passed at launch reach the fragment. The layout comes from
 * LayoutIds.dataProtectionWebView. A DefaultPresenter is resolved lazily from Koin, with this
 * activity as its parameter.
 */
package com.evromex.android.profile.presentation.dataprotection

import app.ui.binding.ComposeScreenBinding
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import app.resources2.LayoutIds
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import kotlin.LazyThreadSafetyMode

class DataProtectionWebViewActivity : AbstractWebViewActivity<ComposeScreenBinding>() {
    private val viewModelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<DefaultPresenter> { presenterScope() } }

    override fun getLayoutResId(): Int = LayoutIds.dataProtectionWebView

    override val presenter: DefaultPresenter get() = viewModelLazy.value

    override fun createFragment(): DataProtectionFragment {
        return intent.let(DataProtectionFragment::newInstance)
    }

    private fun presenterScope(): ParametersHolder = parametersOf(this)
}
