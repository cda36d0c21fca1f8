/*
 * Child web view screen that signals a pop to the web root by finishing with result 1001. When its
 * own child finishes with 1001, it passes that result up and finishes too, so a chain of nested
 * screens unwinds back to the first host.
 */
package com.evromex.android.foundation.presentation.webview

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

open class SubWebViewActivity : WebViewActivity() {

    private val subWebViewLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        finishWithResult(it)
    }

    override fun onPopToWebRoot(finishOnPopToWebRoot: Boolean) {
        setResult(1001)
        finish()
    }

    override fun getSubWebViewLauncher(): ActivityResultLauncher<Intent> {
        return subWebViewLauncher
    }

    private fun finishWithResult(result: ActivityResult) {
        if (result.resultCode == 1001) {
            setResult(1001)
            finish()
        }
    }

    companion object
}
