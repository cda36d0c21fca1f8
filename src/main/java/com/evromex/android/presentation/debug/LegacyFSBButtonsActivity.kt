/*
 * Shows a screen of GarrorioButton samples for checking their loading state, in an MVP activity
 * with a Koin-injected DefaultPresenter. onResume sets up the toolbar and puts buttons 3, 4, 6 and
 * 15 into the loading state. It gives the other buttons a click listener that toggles loading and
 * toggles it back three seconds later. onPause clears the toolbar's navigation listener and some
 * of the button listeners.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.GarrorioButton
import app.ui.binding3.CoordinatorButtonsBinding
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import app.presentation.base.DefaultPresenter
import app.presentation.base.MvpView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LegacyFSBButtonsActivity : MvpActivity(), MvpView {

    override val presenter: DefaultPresenter by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(this)
    }

    /**
     * Not used by setButtonClickListener; each button it wires up keeps its own flag.
     */
    private var isLoading = false
    /**
     * Set in onCreate, which runs before onResume and onPause, so both can read it without an
     * initialization check.
     */
    private lateinit var binding: CoordinatorButtonsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CoordinatorButtonsBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()

        with(binding) {
            button1.setOnClickListener(null)
            button2.setOnClickListener(null)
            button5.setOnClickListener(null)
            toolbar.setNavigationOnClickListener(null)
        }
    }

    override fun onResume() {
        super.onResume()

        with(binding) {
            setupToolbar(toolbar, showTitle = false)
            // The up arrow appears only when the layout is not a tablet layout.
            supportActionBar?.setDisplayHomeAsUpEnabled(!isTabletLayout())

            toolbar.setNavigationOnClickListener {
                onBackPressedDispatcher.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(it)
            }

            setButtonClickListener(button1)
            setButtonClickListener(button2)
            // These buttons get setLoading(true) and no listener, so they stay in the loading
            // state while the screen is shown.
            button3.setLoading(true)
            button4.setLoading(true)
            setButtonClickListener(button5)
            button6.setLoading(true)
            setButtonClickListener(button7)
            setButtonClickListener(button8)
            setButtonClickListener(button9)
            setButtonClickListener(button10)
            setButtonClickListener(button11)
            setButtonClickListener(button12)
            setButtonClickListener(button13)
            setButtonClickListener(button14)
            button15.setLoading(true)
            setButtonClickListener(button16)
            setButtonClickListener(button17)
        }
    }

    // Flips the button's own state on click and flips it back after three seconds
    private fun setButtonClickListener(button: GarrorioButton) {
        // Captured by both the listener and the delayed runnable, so each call gives its button a
        // separate flag. onResume runs on every resume, so each resume replaces the old flag and
        // listener with new ones.
        var buttonLoading = false
        button.setOnClickListener { view ->
            buttonLoading = !buttonLoading
            // Example: a single click sets loading to true, and three seconds later the runnable
            // flips it back to false. Two clicks 1 s apart go true, then false, then true at 3 s
            // and false at 4 s.
            button.setLoading(buttonLoading)
            // Posted to the main looper so the delayed setLoading runs on the UI thread; the
            // delay is 3000 ms.
            Handler(Looper.getMainLooper()).postDelayed({
                // Flips this button's flag again rather than restoring a saved value.
                buttonLoading = !buttonLoading
                button.setLoading(buttonLoading)
            }, 3000)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }
}
