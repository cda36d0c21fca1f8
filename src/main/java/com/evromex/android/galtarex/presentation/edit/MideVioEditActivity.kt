/*
 * Shows a web-view edit screen through AbstractWebViewActivity, which receives this activity's
 * layout, its fragment and its presenter. The presenter comes from Koin on first access, with this
 * activity as its parameter. The fragment is built from the launching intent. A back press goes to
 * the first MideVioEditWebFragment that is attached, or closes the activity when there is none.
 */
package com.evromex.android.galtarex.presentation.edit

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import binding2.WebScreenBinding
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf
import app.presentation.base.DefaultPresenter
import app.resources2.LayoutIds

class MideVioEditActivity : AbstractWebViewActivity<WebScreenBinding>() {

    /**
     * Resolved on first access only; the synchronized lazy lets concurrent first reads share one
     * instance.
     */
    private val viewModel: DefaultPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(DefaultPresenter::class, null) {
            getOwnerParameters()
        }
    }

    private fun getOwnerParameters() = parametersOf(this)

    // Lets the edit fragment handle back presses; finishes when it is not shown.
    private fun handleBackPress(callback: OnBackPressedCallback) {
        supportFragmentManager.fragments.forEach {
            if (it is MideVioEditWebFragment) {
                it.onBackPressed()
                // Stops at the first match, so only one fragment handles the press and finish is
                // skipped.
                return
            }
        }
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this) {
            handleBackPress(this)
        }
    }

    override fun getLayoutResId(): Int {
        return LayoutIds.webViewActivity
    }

    override fun createFragment(): MideVioEditWebFragment {
        return MideVioEditWebFragment.newInstance(intent)
    }

    override val presenter: DefaultPresenter get() {
        return viewModel
    }
}
