/*
 * Password-reset screen that shows one Compose user-name field and a submit button, and hands all
 * logic to an injected ForgotPasswordPresenter. The presenter owns the typed name in
 * userNameStateRef: the field reads it, each edit goes back through onUserNameChanged, and a
 * submit tap sends the current value to requestPasswordReset. The presenter drives the screen back
 * through setProgressVisible, setSubmitButtonEnabled and finishWithSuccess. The button click
 * listener is attached in onResume and removed in onPause. The name is saved in
 * onSaveInstanceState and restored in onCreate.
 */
package com.evromex.android.accountweb.presentation.login

import accountweb.R
import android.app.Activity
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import app.auth2.ForgotPasswordPresenter
import app.auth2.ForgotPasswordView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import com.garrorio.uicomponents.android.tintNavigationIcon
import fsb.FsbTextField
import app.ui.binding2.ScrollableContentBinding
import app.ui.extensions.setupToolbar
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.compose.setAppContent

class ForgotPasswordActivity : MvpActivity(), ForgotPasswordView {

    /**
     * Koin resolves the presenter lazily on first access and passes this activity in as its view
     * parameter.
     */
    private val viewModel: ForgotPasswordPresenter by inject { parametersOf(this) }
    override val presenter: ForgotPasswordPresenter
        get() = viewModel

    /**
     * Always read from the presenter at the moment of use, so a submit sends the latest typed
     * text.
     */
    private val userNameInput: String
        get() = presenter.userNameStateRef.value

    /**
     * Assigned only at the end of onCreate; onResume, onPause and setSubmitButtonEnabled would
     * throw if they ran before that.
     */
    private lateinit var binding: ScrollableContentBinding

    override fun setProgressVisible(visible: Boolean) {
        findViewById<View>(R.id.progress).setVisible(visible)
    }

    override fun setSubmitButtonEnabled(enable: Boolean) {
        binding.button.isEnabled = enable
    }

    override fun finishWithSuccess() {
        // The caller receives RESULT_OK; leaving through the home arrow sets no result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    @Suppress("LongMethod")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Local binding that shadows the field until it is stored below.
        val binding = ScrollableContentBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(binding.toolbar, true)
        binding.toolbar.tintNavigationIcon()
        binding.appBar.setExpanded(true)

        binding.composeView.setAppContent {
            val focusRequester = FocusRequester()
            val keyboardController = LocalSoftwareKeyboardController.current
            // The field keeps no text of its own: it shows the presenter's value and forwards
            // every change, so the presenter's state is what gets displayed, submitted and saved.
            FsbTextField(
                value = presenter.userNameStateRef.value,
                placeholder = stringResource(id = R.string.user_name_label),
                modifier = Modifier.focusRequester(focusRequester),
                keyboardActions = KeyboardActions(
                    onDone = { keyboardController?.hide() }
                ),
                onValueChange = { newUserName ->
                    presenter.onUserNameChanged(newUserName)
                }
            )
            // The Unit key makes this run once, when the content first enters composition, moving
            // focus into the field.
            LaunchedEffect(Unit) {
                focusRequester.requestFocus()
            }
        }

        // Stored only after the view tree and the Compose content are set up.
        this.binding = binding

        // On recreation the saved name is pushed back into the presenter; a missing key yields an
        // empty string.
        if (savedInstanceState != null) {
            val userName = savedInstanceState.getString(CUSTOMER_RECIPE_INPUT, "")
            presenter.onUserNameChanged(userName)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar home arrow closes the screen without calling the presenter.
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    override fun onPause() {
        super.onPause()
        // While paused, taps can no longer reach the presenter; both listeners are set up again in
        // onResume.
        binding.button.setOnClickListener(null)
        binding.scrollView.setOnScrollChangeListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.button.setOnClickListener { view ->
            presenter.requestPasswordReset(userNameInput)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.appBar.bindViewToAppBar(binding.scrollView)
        // Passes the current name back to the presenter on every resume, so it can react to the
        // value again, for example after the restore in onCreate.
        presenter.onUserNameChanged(userNameInput)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(CUSTOMER_RECIPE_INPUT, presenter.userNameStateRef.value)
    }

    companion object {
        /**
         * Bundle key under which the typed user name survives recreation.
         */
        private const val CUSTOMER_RECIPE_INPUT = "CUSTOMER_RECIPE_INPUT"
    }
}
