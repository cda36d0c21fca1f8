/*
 * Shows a login error info screen whose two buttons pass their clicks to a presenter that Koin
 * resolves with this activity as its parameter. Click listeners are attached in onResume and
 * cleared in onPause, so clicks reach the presenter only while the activity is resumed. An OK
 * result for request code 789 is passed back to the caller and closes this screen. The toolbar's
 * up button also closes it.
 */
package com.evromex.android.accountweb.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import com.evromex.android.accountweb.presentation.login.localization.LoginErrorInfoPresenterContract
import com.evromex.android.foundation.presentation.base.BaseActivity
import com.evromex.android.presentation.R
import com.garrorio.uicomponents.android.setVisible
import kotlinx.android.synthetic.main.login_error_info_activity.*
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

class LoginErrorInfoActivity : BaseActivity(), LoginErrorInfoPresenterContract {
    /**
     * Created on first use of presenter rather than at construction. NONE does no locking, so
     * access must stay on one thread.
     */
    private val presenterLazy = lazy(LazyThreadSafetyMode.NONE) {
        get<LoginErrorInfoPresenter> { parametersOf(this) }
    }

    override val presenter: LoginErrorInfoPresenter
        get() = presenterLazy.value

    override fun showLoading(show: Boolean) {
        findViewById<View>(R.id.loadingView).setVisible(show)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.login_error_info_activity)

        // Setup toolbar
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, and non-OK results for 789, leave this screen open with no result
        // set.
        if (requestCode == 789 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        credentialsButton.setOnClickListener { presenter.onCredentialsButtonClicked() }
        countryButton.setOnClickListener { presenter.onCountryButtonClicked() }
    }

    override fun onPause() {
        super.onPause()
        credentialsButton.setOnClickListener(null)
        countryButton.setOnClickListener(null)
    }
}
