/*
 * Debug activity that, once created, passes the content lambda held by the FsbButtonsComposables
 * singleton to ComposeHost and does nothing else.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.ui.backpress.ComposeHost
import presentation.debug.FsbButtonsComposables

class FSBButtonsActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost(content = FsbButtonsComposables.instance.contentLambda)
    }
}
