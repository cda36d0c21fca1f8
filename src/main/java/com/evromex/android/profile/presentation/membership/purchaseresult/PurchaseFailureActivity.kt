/*
 * Displays a Compose failure screen inside the app theme, under a Scaffold whose top bar holds a
 * close icon. Both the top bar's navigation click and the failure screen's own callback finish the
 * activity, so either control dismisses it.
 */
package com.evromex.android.profile.presentation.membership.purchaseresult

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import ui.appbar.DefaultTopAppBar
import app.resources2.DrawableIds
import purchaseresult.FailureScreen
import theme.FSBTheme

class PurchaseFailureActivity : AppCompatActivity() {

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
            // it is the Scaffold's inner padding, passed down so the failure content is laid out
            // clear of the top bar.
            renderBody(it)
        }
    }

    @Composable
    private fun renderCloseButton() {
        // Keyed on the activity, remember returns the same lambda across recompositions instead of
        // building a new one each time.
        val onCloseClick = remember(this) { { finishActivity() } }
        DefaultTopAppBar(iconRes = DrawableIds.closeIcon, onNavigationClick = onCloseClick)
    }

    @Composable
    private fun renderBody(paddingValues: PaddingValues) {
        val onCloseClick = remember(this) { { finishActivity() } }
        FailureScreen(paddingValues, onCloseClick)
    }

    private fun finishActivity() {
        finish()
    }
}
