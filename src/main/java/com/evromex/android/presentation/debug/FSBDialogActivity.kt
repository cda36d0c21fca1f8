/*
 * Debug activity that, once created, passes the dialog content lambda held by the
 * FsbDialogComposables singleton to ComposeHost and does nothing else.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import androidx.activity.ComponentActivity
import app.ui.backpress.ComposeHost
import presentation.debug.FsbDialogComposables

class FSBDialogActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ComposeHost(content = FsbDialogComposables.instance.dialogContentLambda)
    }
}
