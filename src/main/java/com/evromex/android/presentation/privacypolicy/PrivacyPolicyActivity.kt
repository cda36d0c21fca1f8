/*
 * Shows privacy policy text in a scrolling layout and forwards button presses and link taps to an
 * injected presenter, which calls back into this activity to toggle progress, replace the text,
 * open a browser or show a blocking dialog. Link taps pass through linkClickListener, which
 * onResume sets and onPause clears together with the button listeners, so taps while paused reach
 * no presenter. Pressing back sends the whole task to the background instead of finishing.
 */
package com.evromex.android.presentation.privacypolicy

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.activity.addCallback
import app.action.StringResources
import app.action.ViewIds
import app.config2.LegalLink
import app.details.PrivacyPolicyDetailInfo
import app.privacypolicy2.AppFlowParams
import app.privacypolicy2.PrivacyPolicySplashPresenter
import app.ui.binding3.ScrollContentBinding
import app.ui.extensions.setHtmlWithLinks
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.garrorio.uicomponents.android.setVisible
import dialogconfig.ActionConfig
import dialogconfig.DialogConfig
import dialogs.DialogManager
import logging.Logger
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class PrivacyPolicyActivity : MvpActivity(), AppFlowParams {
    /**
     * Filled in onCreate from the "action data" extra; it stays null when the extra is missing or
     * of another type, and then the accept button sends false and "Accepted".
     */
    private var actionData: PrivacyPolicyDetailInfo? = null

    private lateinit var binding: ScrollContentBinding
    private var linkClickListener: ((String) -> Unit)? = null

    override val presenter: PrivacyPolicySplashPresenter by inject { parametersOf(this) }

    override fun onProgressVisibilityChanged(visible: Boolean) {
        findViewById<View>(ViewIds.progressView).setVisible(visible)
    }

    override fun onShowDialog() {
        // The dialog has no dismiss button, so its only action closes every activity of this task
        // affinity.
        DialogManager.show(this, DialogConfig(hasDismissButton = false, icon = null, contentRes = StringResources.privacyPolicyDialogMessage, titleRes = StringResources.privacyPolicyDialogRetry, primaryAction = ActionConfig(text = StringResources.closeApp) { finishAffinity() }, switch = null))
    }

    override fun openPrivacyPolicy(privacyPolicyLink: LegalLink, locale: String) {
        try {
            Intent(Intent.ACTION_VIEW).apply {
                // The link URL is used as a format pattern, with the locale string substituted
                // into it.
                data = Uri.parse(privacyPolicyLink.url.format(locale))
                startActivity(this)
            }
        } catch (e: Exception) {
            Logger.AppLoggerInstance.error("No browser was available")
            showMessage(StringResources.noBrowserError)
        }
    }

    override fun showPrivacyPolicyText(text: String) {
        // Replaces the placeholder text set in onCreate; link taps go through the listener field,
        // so they do nothing while the activity is paused.
        binding.subtitleText.setHtmlWithLinks(text) {
            linkClickListener?.invoke(it)
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScrollContentBinding.inflate(layoutInflater).let {
            binding = it
            setContentView(binding.root)
        }

        // Local string resource shown until the presenter delivers text through
        // showPrivacyPolicyText.
        binding.subtitleText.setHtmlWithLinks(getString(StringResources.privacyPolicyMessage)) {
            linkClickListener?.invoke(it)
            true
        }

        // The safe cast yields null for any other Parcelable type rather than throwing.
        actionData = intent.getParcelableExtra<Parcelable>("action data") as? PrivacyPolicyDetailInfo
        presenter.loadPrivacyPolicyText()

        onBackPressedDispatcher.addCallback(this) {
            // Back never finishes this screen; the task is only moved behind other apps.
            moveTaskToBack(true)
        }
    }

    override fun onPause() {
        super.onPause()
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        linkClickListener = null
    }

    override fun onResume() {
        super.onResume()
        binding.apply {
            primaryButton.setOnClickListener { view ->
                presenter.updatePrivacyPolicySeen(
                    fromOldIntent = actionData?.isUserLoggedIn ?: false,
                    privacyPolicyEtag = actionData?.eTag ?: "Accepted"
                )
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
            secondaryButton.setOnClickListener { view ->
                presenter.onCloseClicked()
                SensorsDataAutoTrackHelper.trackViewOnClick(view)
            }
        }
        // Restored here because onPause clears it.
        linkClickListener = presenter::openLink
    }
}
