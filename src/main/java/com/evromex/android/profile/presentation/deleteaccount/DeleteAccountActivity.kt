/*
 * Shows the account-deletion screen. The presenter fills the screen through
 * showAccountDeletionInfo and setLoadingVisible. The button opens a confirmation dialog, and
 * confirming it asks the presenter to delete the account, passing it the button's loading view.
 * The click listener and the mail-link handler are set in onResume and cleared in onPause, so taps
 * reach the presenter only while the screen is in the foreground. The binding is created in
 * onCreate, and every other method relies on it being set.
 */
package com.evromex.android.profile.presentation.deleteaccount

import android.os.Bundle
import android.view.MenuItem
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.bindViewToAppBar
import com.garrorio.uicomponents.android.setVisible
import app.ui.binding.DetailScreenBinding
import dialogs.DialogManager
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import presenter.DeleteAccountView
import presenter.DeleteAccountViewModel
import app.di2.ErrorMessages
import app.ui.extensions.setHtmlWithLinks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class DeleteAccountActivity :
    MvpActivity(), DeleteAccountView {

    private lateinit var binding: DetailScreenBinding

    // The presenter is looked up lazily, with this activity passed as its parameter.
    private val viewModelLazy = lazy<DeleteAccountViewModel>(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get(DeleteAccountViewModel::class, null) { parametersOf(this) }
    }
    /**
     * Stays null while the screen is paused, so a mail link tapped then reaches no presenter.
     */
    private var mailToHandler: ((String) -> Unit)? = null

    override val presenter: DeleteAccountViewModel
        get() = viewModelLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DetailScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        // The non-null assertion holds because setSupportActionBar was just called. The up arrow
        // it enables is handled in onOptionsItemSelected.
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
    }

    override fun onResume() {
        super.onResume()
        mailToHandler = presenter::onMailToClicked
        // The cast assumes the layout's button is a LoadingView. That same view is later handed to
        // the presenter's deleteAccount.
        binding.button.setOnClickListener { view ->
            showDeleteDialog(view as LoadingView)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        binding.appBar.bindViewToAppBar(binding.scrollView)
    }

    override fun onPause() {
        super.onPause()
        mailToHandler = null
        binding.button.setOnClickListener(null)
        binding.appBar.setOnScrollChangeListener(null)
    }

    override fun showAccountDeletionInfo(accountDeletionServiceEnabled: Boolean, userEmail: String) {
        // The delete button appears only when the service is enabled. Otherwise the text points
        // the user to email instead.
        binding.button.setVisible(accountDeletionServiceEnabled)

        if (accountDeletionServiceEnabled) {
            binding.subtitle.text = getString(ErrorMessages.deleteAccountBodyWithEmail, userEmail)
        } else {
            // Link taps go through mailToHandler rather than straight to the presenter, so they
            // stop working while the screen is paused.
            binding.subtitle.setHtmlWithLinks(getString(ErrorMessages.deleteAccountServiceDisabledBody)) { emailLink ->
                mailToHandler?.invoke(emailLink)
                true
            }
        }
    }

    override fun setLoadingVisible(visible: Boolean) {
        binding.contentItem.frame.setVisible(visible)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes the screen, but super and the menu tracking still run for every
        // item.
        if (item.itemId == android.R.id.home) finish()
        return super.onOptionsItemSelected(item).also {
            SensorsDataAutoTrackHelper.trackMenuItem(this, item)
        }
    }

    /**
     * Confirming this dialog is the only way the screen triggers deletion. The dismiss button
     * closes it without calling the presenter.
     */
    private fun showDeleteDialog(loadingView: LoadingView) {
        DialogManager.show(
            activity = this,
            config = DialogConfig(
                titleRes = ErrorMessages.deleteAccountDialogTitle,
                contentRes = ErrorMessages.deleteAccountDialogMessage,
                primaryAction = ActionConfig(
                    text = ErrorMessages.deleteAccountDialogConfirm,
                    block = {
                        presenter.deleteAccount(loadingView)
                    }
                ),
                hasDismissButton = true,
                icon = null,
                switch = null,
            )
        )
    }
}
