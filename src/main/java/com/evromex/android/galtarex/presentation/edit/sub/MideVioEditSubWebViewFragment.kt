/*
 * Builds a web view fragment from the launching intent's extras, which become its arguments. Once
 * the base class has set up the view, it replaces the toolbar's navigation icon with the sub-page
 * icon.
 */
package com.evromex.android.galtarex.presentation.edit.sub

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import app.ui.extensions.toExtraBundle
import uiresources.Drawables

class MideVioEditSubWebViewFragment : WebViewFragment() {

    companion object {
        fun newInstance(intent: Intent): MideVioEditSubWebViewFragment =
            MideVioEditSubWebViewFragment().apply {
                arguments = intent.toExtraBundle()
            }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Nothing happens when the base class supplies no toolbar.
        getToolbar()?.let { toolbar ->
            toolbar.setNavigationIcon(Drawables.nav_sub_page)
        }
    }

}
