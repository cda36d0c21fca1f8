/*
 * Hosts the sub-page web view screen by building its fragment from the launching intent.
 */
package com.evromex.android.galtarex.presentation.edit.sub

import com.evromex.android.foundation.presentation.webview.SubWebViewActivity

class MideVioEditSubWebViewActivity : SubWebViewActivity() {
    override fun createFragment(): MideVioEditSubWebViewFragment {
        return MideVioEditSubWebViewFragment.newInstance(intent)
    }
}
