/*
 * Hosts the scaling web view. It uses the shared web view layout, a default presenter injected
 * with this activity, and a scaling fragment built from the launching intent's extras.
 */
package com.evromex.android.galtarex.presentation.scaling

import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import app.ui.binding4.WebViewLayoutBinding
import app.presentation.base.DefaultPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.resources2.LayoutIds

class MideVioScalingActivity : AbstractWebViewActivity<WebViewLayoutBinding>() {

    override val presenter: DefaultPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int = LayoutIds.webViewActivity

    override fun createFragment(): MideVioScalingFragment {
        return MideVioScalingFragment.newInstance(intent)
    }
}
