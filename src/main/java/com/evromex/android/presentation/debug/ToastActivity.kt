/*
 * Builds a screen of ten buttons, each of which shows a StatusToast with a fixed text, one of four
 * message types and a true or false final flag, so the variants can be compared side by side. The
 * view comes from ScrollToolbarBinding, which is inflated once in onCreate and kept in a field.
 * onResume sets up the toolbar and attaches every click listener, and onPause detaches all of
 * them, so taps are handled only while the activity is resumed. Every handler, including the
 * toolbar's navigation handler, reports the clicked view to SensorsDataAutoTrackHelper after it
 * has done its work.
 */
package com.evromex.android.presentation.debug

import android.view.View
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.extensions.isTabletLayout
import app.ui.extensions.setupToolbar
import org.koin.core.parameter.parametersOf as injectionParametersOf

/**
 * The activity acts as its own MvpView, and the presenter it exposes is a plain DefaultPresenter.
 */
class ToastActivity : com.evromex.android.foundation.presentation.mvp.MvpActivity(), app.presentation.base.MvpView {

    /**
     * Set in onCreate, so onPause and onResume can rely on it, but any read before onCreate has
     * run would throw UninitializedPropertyAccessException.
     */
    private lateinit var binding: app.ui.binding3.ScrollToolbarBinding

    /**
     * Resolved on the first read and then cached; the provider receives this activity as its
     * injection parameter, and SYNCHRONIZED makes concurrent first reads share one instance.
     */
    override val presenter: app.presentation.base.DefaultPresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ToastPresenterProvider(this, null) { injectionParametersOf(this) }
    )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with the activity's own layoutInflater and no parent, so the root is attached
        // to the window only through setContentView.
        binding = app.ui.binding3.ScrollToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()

        // Mirrors the eleven listeners set in onResume; any listener added there needs a matching
        // null here, or it stays active while the activity is paused.
        binding.toolbar.setNavigationOnClickListener(null)
        binding.button7.setOnClickListener(null)
        binding.button1.setOnClickListener(null)
        binding.button5.setOnClickListener(null)
        binding.button9.setOnClickListener(null)
        binding.button8.setOnClickListener(null)
        binding.button2.setOnClickListener(null)
        binding.button6.setOnClickListener(null)
        binding.button10.setOnClickListener(null)
        binding.button3.setOnClickListener(null)
        binding.button4.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        // The first flag keeps its default value
        setupToolbar(binding.toolbar, showTitle = false)
        // The up arrow is shown only when isTabletLayout returns false, so a tablet layout hides
        // it.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTabletLayout())

        // The button numbers do not follow the order of the variants: button7 gives the long
        // success toast and button8 the short one, so this block is the only place that ties a
        // button to a variant.
        binding.toolbar.setNavigationOnClickListener { onNavigateUpClicked(it) }
        binding.button7.setOnClickListener { showLongSuccessToast(it) }
        binding.button1.setOnClickListener { showLongErrorToast(it) }
        binding.button5.setOnClickListener { showLongNeutralToast(it) }
        binding.button9.setOnClickListener { showLongWarningToast(it) }
        binding.button8.setOnClickListener { showShortSuccessToast(it) }
        binding.button2.setOnClickListener { showShortErrorToast(it) }
        binding.button6.setOnClickListener { showShortNeutralToast(it) }
        binding.button10.setOnClickListener { showWarningToast(it) }
        binding.button3.setOnClickListener { showLongLoremSuccessToast(it) }
        binding.button4.setOnClickListener { showShortLoremSuccessToast(it) }
    }

    /**
     * The Short handlers pass false as the last argument and the Long handlers pass true, and all
     * of them pass 0 before it; beyond that, only the type and the text differ.
     */
    private fun showShortSuccessToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.SUCCESS,
            0,
            false
        ).show()
        // Tracking runs only after show returns, so the click is recorded after the toast has been
        // requested.
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showShortErrorToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.ERROR,
            0,
            false
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showShortNeutralToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.NEUTRAL,
            0,
            false
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLongSuccessToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.SUCCESS,
            0,
            true
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLongErrorToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.ERROR,
            0,
            true
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLongNeutralToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.NEUTRAL,
            0,
            true
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLongWarningToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.WARNING,
            0,
            true
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Differs from showShortSuccessToast only in its longer text.
     */
    private fun showShortLoremSuccessToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aenean commodo ligula eget dolor. Aenean massa.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.SUCCESS,
            0,
            false
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun showLongLoremSuccessToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "Lorem ipsum dolor sit amet, consectetuer adipiscing elit. Aenean commodo ligula eget dolor. Aenean massa.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.SUCCESS,
            0,
            true
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    /**
     * Although its name lacks Short, it passes false like the Short handlers, and it is the
     * handler bound to button10.
     */
    private fun showWarningToast(view: View) {
        com.garrorio.uicomponents.android.StatusToast.makeToast(
            this,
            "This is a short system information.",
            com.garrorio.uicomponents.android.StatusToast.MessageType.WARNING,
            0,
            false
        ).show()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }


    private fun onNavigateUpClicked(view: View) {
        // Goes through the back dispatcher, so any registered OnBackPressedCallback runs before
        // the default back behaviour.
        onBackPressedDispatcher.onBackPressed()
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }
}
