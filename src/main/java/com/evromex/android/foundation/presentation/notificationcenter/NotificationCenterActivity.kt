/*
 * Shows the notification center in Compose: the view model comes from Koin with this activity as
 * its parameter, and the screen receives finish so it can close the activity.
 */
package com.evromex.android.foundation.presentation.notificationcenter

import android.os.Bundle
import androidx.activity.compose.setContent
import base.BaseActivity
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ui.NotificationCenterScreen
import viewmodel.NotificationCenterViewModel

class NotificationCenterActivity : BaseActivity() {

    override val viewModel: NotificationCenterViewModel by inject { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            NotificationCenterScreen(viewModel, this::finish)
        }
    }
}
