/*
 * Hosts the code-grant login web page by creating a WeChatWebViewFragment from this activity's
 * intent extras.
 */
package com.evromex.android.accountweb.presentation.login.wechat

import com.evromex.android.foundation.presentation.webview.WebViewActivity

class WeChatWebViewActivity : WebViewActivity() {

    override fun createFragment(): WeChatWebViewFragment {
        return WeChatWebViewFragment.newInstance(intent)
    }
}
