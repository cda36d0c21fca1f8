/*
 * Displays a Compose success screen in the app theme, under a Scaffold with a close icon in its
 * top bar. The close icon finishes the activity. The success screen's action instead goes through
 * the injected presenter, which gets a fixed action link, and nothing on that path finishes the
 * activity.
 */
package com.evromex.android.profile.presentation.membership.purchaseresult

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.appbar.DefaultTopAppBar
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.resources2.DrawableIds
import app.presentation.base.DefaultPresenter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import purchaseresult.SuccessScreen
import theme.FSBTheme

class PurchaseSuccessActivity : MvpActivity() {

    /**
     * Resolved through Koin, with this activity passed as the injection parameter.
     */
    override val presenter: DefaultPresenter by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FSBTheme {
                renderScreen()
            }
        }
    }

    @Composable
    private fun renderScreen() {
        Scaffold(topBar = { renderCloseButton() }) {
            // it carries the Scaffold's inner padding, so the body sits clear of the top bar.
            renderBody(it)
        }
    }

    @Composable
    private fun renderCloseButton() {
        val onCloseClick = remember(this) { { finishActivity() } }
        DefaultTopAppBar(iconRes = DrawableIds.closeIcon, onNavigationClick = onCloseClick)
    }

    @Composable
    private fun renderBody(paddingValues: PaddingValues) {
        // Keyed on the activity, remember keeps one lambda instance across recompositions.
        val onStartProfileMembership = remember(this) { { startProfileMembership() } }
        SuccessScreen(paddingValues, onStartProfileMembership)
    }

    private fun finishActivity() {
        finish()
    }

    private fun startProfileMembership() {
        presenter.performActionWithLink("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP")
    }
}
