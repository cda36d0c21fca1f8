/*
 * Supplies the base web view activity with a layout, a Koin-injected default presenter and a
 * fragment built from the launching intent. The screen stays on only while the activity is in the
 * foreground.
 */
package com.evromex.android.galtarex.presentation.detail

import android.view.WindowManager
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import binding2.ErrorScreenBinding
import app.resources2.LayoutIds

class MideVioDetailActivity : AbstractWebViewActivity<ErrorScreenBinding>() {

    override val presenter: DefaultPresenter by inject { parametersOf(this) }

    override fun getLayoutResId(): Int = LayoutIds.activityMideVioDetail

    override fun onPause() {
        super.onPause()
        // Clearing the flag on pause lets the device sleep normally once the screen is left, and
        // onResume sets it again on return.
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onResume() {
        super.onResume()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun createFragment(): MideVioDetailFragment {
        return MideVioDetailFragment.newInstance(intent)
    }
}
