/*
 * Shows a Compose force-update screen whose notSupported flag is true when
 * ConnectivityCheck.isConnected() returned false at creation. The screen's action asks the lazily
 * resolved presenter to open the Play Store.
 */
package com.evromex.android.presentation.forceupdate

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.data.ConnectivityCheck
import app.forceupdate.ForceUpdatePresenter
import app.forceupdate.ForceUpdateScreen
import app.forceupdate.ForceUpdateView
import androidx.activity.compose.setContent
import org.koin.core.parameter.parametersOf

class ForceUpdateActivity : MvpActivity(), ForceUpdateView {

    override val presenter:ForceUpdatePresenter by lazy(
        LazyThreadSafetyMode.SYNCHRONIZED,
        ForceUpdatePresenterProvider(this, null) { parametersOf(this) }
    )

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        // Read once per onCreate and captured by the content lambda, so a later change in
        // connectivity does not update the screen until the activity is recreated.
        val connectivityCheck = ConnectivityCheck.isConnected()

        setContent {
            ForceUpdateScreen(notSupported = !connectivityCheck) { presenter.openPlayStore() }
        }
    }
}
