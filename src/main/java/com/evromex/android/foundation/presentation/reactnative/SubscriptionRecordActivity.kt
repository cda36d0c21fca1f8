/*
 * Hosts the subscription record fragment under a toolbar layout and exposes that fragment to React
 * Native bridge modules. On each resume it registers itself with ActivityHolder, which is how
 * those modules find the visible fragment and its activity. Back and up both go through the
 * back-pressed dispatcher, so registered callbacks handle them first.
 */
package com.evromex.android.foundation.presentation.reactnative

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.presentation.base.DefaultPresenter
import app.reactnative.ActivityHolder
import app.reactnative.CurrentScreen
import app.reactnative.SubscriptionRecordFragment
import app.ui.binding4.ToolbarLayoutBinding
import app.ui.extensions.setupToolbar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import navigation.BackNavigator
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class SubscriptionRecordActivity : MvpActivity(), BackNavigator, CurrentScreen {

    private lateinit var binding: ToolbarLayoutBinding
    private val viewModel: DefaultPresenter by inject { parametersOf(this) }

    /**
     * Reads binding, so it must only be called after onCreate has inflated the layout.
     */
    override fun currentFragment(): Fragment? = supportFragmentManager.findFragmentById(binding.content.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ToolbarLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = binding.toolbar
        setupToolbar(toolbar)
        // On recreation the fragment manager restores the fragment itself, and replacing it again
        // would discard that state.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(
                binding.content.id,
                SubscriptionRecordFragment()
            ).commit()
        }
    }

    override val presenter: DefaultPresenter
        get() = viewModel

    override fun navigateBack() {
        onBackPressedDispatcher.onBackPressed()
    }

    override fun onSupportNavigateUp(): Boolean {
        onBackPressedDispatcher.onBackPressed()
        return true
    }

    override fun onResume() {
        super.onResume()
        ActivityHolder.setCurrentScreen(this)
    }

}
