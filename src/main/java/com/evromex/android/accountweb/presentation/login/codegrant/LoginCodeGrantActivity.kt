/*
 * Login activity for the code grant flow that shows a card layout and keeps it clear of the system
 * bars. It wires the bottom button to locale selection, and the second button to retry only while
 * resumed. One lazily injected presenter, built with the activity itself as its parameter, also
 * serves as loginPresenter and signInPresenter. The insets listener replaces the app bar margins
 * with the system bar insets. For the card and the bottom button it adds the insets to the margins
 * recorded on the first dispatch, so repeated dispatches do not stack.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import android.os.Bundle
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import config.CodeGrantLoginPresenter
import app.config.LocalizedStrings
import app.ui.extensions.setupToolbar
import app.ui.binding2.CardActionsBinding
import app.layout.margins.ViewMargins
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * Login activity for the code grant flow.
 */
class LoginCodeGrantActivity : LoginActivity(), LocalizedStrings {

    /**
     * The activity is passed as the only injection parameter; the presenter is created on its
     * first use.
     */
    private val presenterLazy: Lazy<CodeGrantLoginPresenter> =
        inject<CodeGrantLoginPresenter> { createPresenter(this) }
    override val presenter: CodeGrantLoginPresenter
        get() = presenterLazy.value

    private lateinit var binding: CardActionsBinding
    /**
     * Set from the card's layout params on the first insets dispatch and never changed afterwards,
     * so later dispatches start from the layout's own margins.
     */
    private var originalMargins: ViewMargins? = null
    /**
     * Only the bottom margin of the bottom button is recorded, because only that side is adjusted.
     */
    private var originalBottomMargins: ViewMargins? = null

    override val loginPresenter get() = presenter

    override fun signInPresenter() = presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before setupWindowInsets and setupViews, since both read
        // the lateinit property.
        binding = CardActionsBinding.inflate(layoutInflater)
        setContentView(binding.coordinator)
        setupToolbar(binding.toolbarLayout)

        setupWindowInsets()
        setupViews()

        restoreEnvironment(savedInstanceState)
    }

    /** The bottom button opens the country and language choice. */
    private fun setupViews() {
        binding.btnBottom.setOnClickListener {
            presenter.performAction("com.garrorio.evromex.ACTION_SELECT_LOCALE")
        }
    }

    override fun onLoginCompleted() {}

    private fun setupWindowInsets() {
        // The request only schedules a dispatch, so the listener set on the next line still
        // receives it.
        ViewCompat.requestApplyInsets(binding.coordinator)
        ViewCompat.setOnApplyWindowInsetsListener(binding.coordinator) { _, insets ->
            val systemWindows =
                insets.getInsets(WindowInsetsCompat.Type.systemBars())

            (binding.appBar.layoutParams as ViewGroup.MarginLayoutParams).apply {
                // The app bar takes the raw insets, and any margins it had in the layout are
                // overwritten.
                topMargin = systemWindows.top
                rightMargin = systemWindows.right
                leftMargin = systemWindows.left
                bottomMargin = systemWindows.bottom
            }

            // Apply card margins
            with(binding.card.layoutParams as ViewGroup.MarginLayoutParams) {
                // Example: a card top margin of 16 with a status bar of 24 becomes 40, and stays
                // 40 on a second dispatch instead of growing to 64.
                if (this@LoginCodeGrantActivity.originalMargins == null) {
                    this@LoginCodeGrantActivity.originalMargins =
                        ViewMargins(topMargin, rightMargin, bottomMargin, leftMargin)
                }

                this.topMargin = systemWindows.top + (this@LoginCodeGrantActivity.originalMargins?.top
                    ?: 0)
                this.rightMargin =
                    systemWindows.right + (this@LoginCodeGrantActivity.originalMargins?.right
                        ?: 0)
                this.bottomMargin =
                    systemWindows.bottom + (this@LoginCodeGrantActivity.originalMargins?.bottom
                        ?: 0)
                this.leftMargin = systemWindows.left + (this@LoginCodeGrantActivity.originalMargins?.left
                    ?: 0)
            }

            // Apply only the bottom margin to the bottom button
            with(binding.btnBottom.layoutParams as ViewGroup.MarginLayoutParams) {
                if (this@LoginCodeGrantActivity.originalBottomMargins == null) {
                    this@LoginCodeGrantActivity.originalBottomMargins =
                        ViewMargins(
                            bottom = bottomMargin
                        )
                }
                // Only the bottom is adjusted, so the button sits above the navigation bar while
                // its side margins stay as laid out.
                this.bottomMargin =
                    systemWindows.bottom + (this@LoginCodeGrantActivity.originalBottomMargins?.bottom
                        ?: 0)
            }
            // The insets are returned unchanged, so they are not marked as consumed.
            insets
        }
    }

    override fun showNotImplemented() {
        TODO("Not yet implemented")
    }

    override fun getStringResource(resId: Int): String {
        return getString(resId)
    }

    override fun getString2(resId: Int): String = getString(resId)

    override fun onPause() {
        super.onPause()
        // The retry listener is removed while paused, so clicks are handled only between onResume
        // and onPause.
        binding.btnBottom2.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.btnBottom2.setOnClickListener {
            // The clicked view is cast to LoadingView, so btnBottom2 has to be one; tracking runs
            // after the presenter call.
            presenter.onRetryClicked(it as LoadingView)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    companion object {
        private fun createPresenter(activity: LoginCodeGrantActivity) = parametersOf(activity)
    }
}
