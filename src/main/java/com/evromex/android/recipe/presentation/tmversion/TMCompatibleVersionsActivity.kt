/*
 * Screen that lists five model rows and highlights the ones the starting intent marks as
 * compatible. onCreate inflates the binding and sets up the toolbar. setupVersionViews then labels
 * and disables every row from versionViewMap, and showCompatibleLayouts enables the matching rows.
 * Confirm and close listeners are attached in onResume and removed in onPause, so taps are handled
 * only while the screen is resumed. Confirm goes to the presenter and close finishes the activity.
 */
package com.evromex.android.recipe.presentation.tmversion

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import base.BaseActivity
import base.TmCompatibleVersionsView
import databinding.TmCompatibleVersionsBinding
import extensions.applyWindowInsets
import com.garrorio.uicomponents.android.setVisible
import intents.getTmVersionsExtra
import models.TmVersion
import models.TmVersionParser
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import presenter.TmCompatiblePresenter
import resources.IdRes
import app.ui.extensions.setupToolbar

class TMCompatibleVersionsActivity : BaseActivity(), TmCompatibleVersionsView {
    /**
     * Resolved by Koin on first access, with this activity passed as the view parameter.
     */
    override val presenter: TmCompatiblePresenter by inject { parametersOf(this) }

    private lateinit var binding: TmCompatibleVersionsBinding
    /**
     * Lazy because binding is only assigned in onCreate, and reading the lateinit earlier would
     * throw. TM65CS has no row of its own here.
     */
    private val versionViewMap: Map<View, TmVersion> by lazy {
        mapOf(
            binding.tmVersion6Cs.tmVersionCompatibleLayout to TmVersion.TM6CS,
            binding.tmVersion5Cs.tmVersionCompatibleLayout to TmVersion.TM5CS,
            binding.tmVersion6.tmVersionCompatibleLayout to TmVersion.TM6,
            binding.tmVersion5.tmVersionCompatibleLayout to TmVersion.TM5,
            binding.tmVersion31.tmVersionCompatibleLayout to TmVersion.TM31
        )
    }

    override fun onNavigateBack(): Boolean {
        finish()
        return super.onNavigateBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TmCompatibleVersionsBinding.inflate(layoutInflater)

        setContentView(binding.root)

        binding.toolbar.let { toolbar: Toolbar ->
            setupToolbar(toolbar, true, true)
            toolbar.applyWindowInsets()
        }
        // Must follow the binding assignment, because it reads binding through versionViewMap.
        setupVersionViews()
    }

    override fun onPause() {
        super.onPause()

        // Cleared here and set again in onResume, so clicks that arrive while paused are ignored.
        binding.closeButton.setOnClickListener(null)
        binding.confirmButton.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.confirmButton.setOnClickListener(::onConfirmClicked)
        binding.closeButton.setOnClickListener(::onCloseClicked)
    }

    private fun onConfirmClicked(view: View) {
        presenter.onConfirmClicked()
    }

    private fun onCloseClicked(view: View) {
        finish()
    }

    private fun showCompatibleLayouts() {
        // A missing extra throws through the !!. The text is split on a comma followed by a space,
        // so "A, B" gives two tokens, while "A,B" stays a single token.
        val tmCompatibleVersions: List<TmVersion> = TmVersionParser.parse(
            intent.getTmVersionsExtra()!!.split(", ")
        )

        // The CS rows are hidden when none of the compatible versions is a CS model
        if (
            tmCompatibleVersions.none {
                // TM65CS counts as a CS model here, so a list that contains only TM65CS keeps both
                // CS rows visible.
                it in arrayOf(
                    TmVersion.TM65CS,
                    TmVersion.TM6CS,
                    TmVersion.TM5CS
                )
            }
        ) {
            // The CS rows are only hidden, never shown again, because each call starts from the
            // rows inflated by onCreate.
            binding.tmVersion6Cs.tmVersionCompatibleLayout.setVisible(false)
            binding.tmVersion5Cs.tmVersionCompatibleLayout.setVisible(false)
        }
        tmCompatibleVersions.forEach {
            when (it) {
                // One TM65CS entry enables both the 6 CS row and the 5 CS row.
                TmVersion.TM65CS -> {
                    binding.tmVersion6Cs.tmVersionCompatibleLayout.setViewHighlighted(true)
                    binding.tmVersion5Cs.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                TmVersion.TM6CS -> {
                    binding.tmVersion6Cs.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                TmVersion.TM5CS -> {
                    binding.tmVersion5Cs.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                TmVersion.TM6 -> {
                    binding.tmVersion6.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                TmVersion.TM5 -> {
                    binding.tmVersion5.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                TmVersion.TM31 -> {
                    binding.tmVersion31.tmVersionCompatibleLayout.setViewHighlighted(true)
                }

                else -> {}
            }
        }
    }

    private fun setupVersionViews() {
        // Every row starts disabled and labelled. showCompatibleLayouts only turns rows on, so
        // rows that are not named in the extra stay disabled.
        versionViewMap.forEach { (view: View, tmVersion: TmVersion) ->
            view.setViewHighlighted(false)
            view.setLabelText(tmVersion.labelResId)
        }
        showCompatibleLayouts()
    }

    private fun View.setLabelText(@StringRes tmVersionLabelResId: Int) {
        findViewById<TextView>(IdRes.tmVersionLabel).setText(tmVersionLabelResId)
    }

    /**
     * A row counts as highlighted when it is enabled, and the row, its icon and its label are
     * always switched together.
     */
    private fun View.setViewHighlighted(enabled: Boolean) {
        this.isEnabled = enabled
        findViewById<ImageView>(IdRes.tmVersionIcon).isEnabled = enabled
        findViewById<TextView>(IdRes.tmVersionLabel).isEnabled = enabled
    }
}
