/*
 * Shows the recipe report screen by building its fragment from the launching intent.
 */
package com.evromex.android.galtarex.presentation.report

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class CreatedRecipeReportActivity : WebViewActivity() {

    override fun createFragment(): CreatedRecipeReportFragment =
        CreatedRecipeReportFragment.newInstance(intent)
}
