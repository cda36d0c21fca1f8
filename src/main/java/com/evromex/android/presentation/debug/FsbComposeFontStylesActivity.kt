/*
 * Hosts the Compose font-styles screen in a plain activity, passing finish so the screen can close
 * the activity itself.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import presentation.debug.FsbComposeFontStylesScreen

class FsbComposeFontStylesActivity : ComponentActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            FsbComposeFontStylesScreen(::finish)
        }
    }
}
