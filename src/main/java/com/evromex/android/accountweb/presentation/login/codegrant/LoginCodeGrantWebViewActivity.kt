/*
 * Hosts LoginCodeGrantWebViewFragment and passes this activity's intent extras as its arguments.
 */
package com.evromex.android.accountweb.presentation.login.codegrant

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class LoginCodeGrantWebViewActivity : WebViewActivity() {

    override fun createFragment(): LoginCodeGrantWebViewFragment =
        LoginCodeGrantWebViewFragment.newInstance(intent)
}
