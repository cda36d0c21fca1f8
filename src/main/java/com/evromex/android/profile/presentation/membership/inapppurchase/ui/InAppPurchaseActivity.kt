/*
 * Hosts the Compose purchase screen and turns its callbacks into an activity result before
 * finishing. A plain close returns RESULT_CANCELED with no data. A successful close returns
 * RESULT_OK. A restored purchase returns RESULT_OK with the restore value under
 * "purchaseRestoredKey".
 */
package com.evromex.android.profile.presentation.membership.inapppurchase.ui

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.core.os.bundleOf
import billing.ui.InAppPurchaseScreenContainer
import com.evromex.android.foundation.presentation.architecture.MvvmActivity

internal class InAppPurchaseActivity : MvvmActivity() {

    private val resultCallback = ::finishWithResult

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            InAppPurchaseScreenContainer(
                onCloseClicked = { resultCallback(RESULT_CANCELED, null) },
                onSuccessCloseClicked = { resultCallback(RESULT_OK, null) },
                onPurchaseRestored = { purchaseRestored ->
                    resultCallback(
                        RESULT_OK,
                        Intent().putExtras(bundleOf("purchaseRestoredKey" to purchaseRestored)),
                    )
                },
                activity = this,
            )
        }
    }

    /**
     * The result is set before finish() so that the launching screen receives it, and every
     * callback path ends by closing the activity.
     */
    private fun finishWithResult(resultCode: Int, intent: Intent?) {
        setResult(resultCode, intent)
        finish()
    }

    companion object
}
