/*
 * Shows an information screen with two card panels and a toolbar, and passes button taps to an
 * injected presenter. Click and scroll listeners are set in onResume and cleared in onPause, so
 * taps reach the presenter only while the screen is in the foreground. The password-change action
 * gets a result launcher, and when the flow it starts returns RESULT_OK, this screen also returns
 * RESULT_OK and closes.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.bindViewToAppBar
import app.ui.binding2.CardsLayoutBinding
import app.login3.AdditionalInformationPresenter
import app.resources.ViewIds
import locale.selection.DialogView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.ui.extensions.setupToolbar

class LoginErrorInfoActivity : MvpActivity(), DialogView {

    /**
     * Assigned in onCreate, which the lifecycle runs before onResume and onPause use it.
     */
    private lateinit var binding: CardsLayoutBinding

    /**
     * Resolved lazily from Koin, with this activity passed in as the presenter's parameter.
     */
    override val presenter: AdditionalInformationPresenter by inject { parametersOf(this) }

    /**
     * Registered as a field initializer, so registration happens before the activity starts, which
     * the Activity Result API requires.
     */
    private val resultLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            finishIfResultOk(result)
        }

    // Closes this screen with RESULT_OK when the launched flow succeeded.
    private fun finishIfResultOk(result: ActivityResult) {
        // Any other code, such as RESULT_CANCELED, leaves this screen open.
        if (result.resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(ViewIds.viewBigX).setVisible(visible)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = CardsLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val toolbar = binding.appBarPanel.toolbar
        setupToolbar(toolbar)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home button closes the screen, but the call still falls through to super
        // and tracking.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        // The super result is returned unchanged, and tracking runs after it.
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.secondPanel.primaryButton.setOnClickListener(null)
        binding.firstPanel.actionButton.setOnClickListener(null)
        binding.appBarPanel.appBar.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()

        binding.firstPanel.actionButton.setOnClickListener {
            presenter.onCountryChangeClicked()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        binding.secondPanel.primaryButton.setOnClickListener {
            presenter.onPasswordChangeClicked(resultLauncher, this)
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // This binding is redone on every resume because onPause clears the app bar's scroll
        // listener.
        binding.appBarPanel.appBar.bindViewToAppBar(binding.contentView)
    }
}
