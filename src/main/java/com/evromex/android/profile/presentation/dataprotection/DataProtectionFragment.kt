/*
 * Shows the data protection screen, which combines the base class's web view with two Compose
 * views. One Compose view holds a top app bar whose navigation action finishes the activity, and
 * the other holds DataProtectionSection. Optional DataProtectionDetailInfo arrives as the "action
 * data" parcelable extra of the launching intent. newInstance stores that intent in the fragment
 * arguments, and getExtraIntent reads it back. When the detail info is present, it picks the link
 * to load and whether the tracking preference switch is shown; otherwise the base defaults apply.
 */
package com.evromex.android.profile.presentation.dataprotection

import android.os.Bundle
import android.os.Parcelable
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewCompositionStrategy
import ui.appbar.DefaultTopAppBar
import app.ui.binding.ComposeScreenBinding
import com.evromex.android.foundation.presentation.EvromexWebView
import com.evromex.android.foundation.presentation.webview.AbstractWebViewFragment
import app.compose.setAppContent as setScreenContent
import androidx.compose.material3.MaterialTheme
import app.ui.extensions.getExtraIntent
import app.ui.extensions.toExtraBundle
import org.koin.compose.KoinContext
import app.di2.ErrorMessages
import app.profile.dataprotection.DataProtectionSection
import theme.appColors
import app.webview.DataProtectionDetailInfo
import app.webview.WebViewContract

class DataProtectionFragment : AbstractWebViewFragment<ComposeScreenBinding>(), WebViewContract {

    override fun isTokenLaunch(): Boolean = true

    override fun createBinding(container: ViewGroup?): ComposeScreenBinding {
        return ComposeScreenBinding.inflate(layoutInflater, container, false)
    }

    override fun getWebView(): EvromexWebView? {
        return binding?.webView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        presenter.trackScreenWithFormat(screenName = "data_protection")

        binding?.let {
            with(it) {
                with(secondaryComposeView) {
                    // Each composition is disposed together with the fragment's view tree, not the
                    // fragment itself, so it is rebuilt whenever the view is recreated.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setScreenContent {
                        DefaultTopAppBar(
                            title = ErrorMessages.dataProtectionTitle,
                            containerColor = MaterialTheme.appColors.surface.primary,
                            showDivider = false,
                            onNavigationClick = { activity?.finish() },
                        )
                    }

                }

                with(composeView) {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setScreenContent {
                        // Without action data the switch is shown, because the fallback is true.
                        KoinContext { DataProtectionSection(actionData?.showTrackingPreferenceSwitch ?: true) }
                    }

                }
            }
        }

    }

    override fun loadInitialUrl() {
        // The property getter reads the intent again on every access, so a local val keeps one
        // value and allows the smart cast below.
        val actionData = actionData
        if (actionData != null) {
            // The link is loaded by its identifier with no extra parameters, instead of the base
            // class's initial URL.
            presenter.loadLink(actionData.linkIdentifier, emptyMap())
        } else super.loadInitialUrl()
    }

    // Detail info handed over with the launching intent, if any
    private val actionData get() = getExtraIntent()?.getParcelableExtra<Parcelable>("action data") as? DataProtectionDetailInfo

    companion object {
        fun newInstance(intent: Intent): DataProtectionFragment {
            return DataProtectionFragment().apply {
                arguments = intent.toExtraBundle()
            }
        }
    }
}
