/*
 * Hosts the registration web page by creating a RegistrationWebViewFragment from this activity's
 * intent extras.
 */
package com.evromex.android.accountweb.presentation.login.registration

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class RegistrationWebViewActivity : WebViewActivity() {

    override fun createFragment(): RegistrationWebViewFragment {
        return RegistrationWebViewFragment.newInstance(intent)
    }
}
