/*
 * Shows an XML layout with only an app bar toolbar, in an MVP activity whose DefaultPresenter is
 * injected by Koin with this activity as its parameter. The binding is inflated once in onCreate.
 * The toolbar's navigation listener is attached in onResume and removed in onPause, so it exists
 * only while the activity is resumed.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding3.AppBarToolbarBinding
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FsbXmlFontStylesActivity : MvpActivity(), MvpView {

    /**
     * Created lazily on first access under a lock; parametersOf(this) passes the activity to the
     * presenter's factory.
     */
    override val presenter: DefaultPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    private lateinit var binding: AppBarToolbarBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = AppBarToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()

        with(binding) {
            toolbar.setNavigationOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding) {
            setupToolbar(toolbar, showTitle = false)
            // The up arrow shows only when isTabletLayout() is false.
            supportActionBar?.setDisplayHomeAsUpEnabled(!isTabletLayout())

            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }
        }
    }
}
