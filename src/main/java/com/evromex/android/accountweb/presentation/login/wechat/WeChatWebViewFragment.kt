/*
 * Login web view fragment built on AbstractLoginCodeGrantWebViewActivity. It fills in that base's
 * hooks for the toolbar and for loading an environment URL. The URL and environment go to the
 * presenter's handleAuthRedirect together with this fragment. The presenter is created lazily from
 * Koin with the fragment and its activity context, and newInstance copies the launching intent's
 * extras into the fragment's arguments.
 */
package com.evromex.android.accountweb.presentation.login.wechat

import android.content.Intent
import com.evromex.android.accountweb.presentation.login.codegrant.AbstractLoginCodeGrantWebViewActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import app.ui.extensions.requireActivityContext
import app.ui.extensions.setupToolbar
import app.ui.extensions.toExtraBundle
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import auth.wechat2.WeChatSignInPresenter

class WeChatWebViewFragment : AbstractLoginCodeGrantWebViewActivity() {

    override val presenter: WeChatSignInPresenter get() {
        return presenterLazy.value
    }

    override fun applyNavigationIcon() {
        getToolbar()?.let {
            (activity as MvpActivity).setupToolbar(it)
        }
    }

    override fun loadEnvironmentUrl(url: String, environment: String) {
        presenter.handleAuthRedirect(url, environment, this)
    }

    private val presenterLazy: Lazy<WeChatSignInPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    { get<WeChatSignInPresenter>(parameters = { createScope(this) }) }

    private fun createScope(fragment: WeChatWebViewFragment): ParametersHolder {
        return parametersOf(fragment, fragment.requireActivityContext())
    }

    companion object {
        fun newInstance(intent: Intent): WeChatWebViewFragment {
            return WeChatWebViewFragment().apply {
                arguments = intent.toExtraBundle()
            }
        }
    }
}
