/*
 * Runs the registration web page as a web view fragment. It takes its arguments from the launching
 * intent's extras, gets its presenter lazily from Koin and sets the toolbar's navigation icon once
 * the view exists.
 */
package com.evromex.android.accountweb.presentation.login.registration

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.evromex.android.foundation.presentation.webview.WebViewFragment
import app.ui.extensions.requireActivityContext
import app.ui.extensions.toExtraBundle
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import registration.RegistrationWebViewPresenter
import app.resources2.DrawableIds

class RegistrationWebViewFragment : WebViewFragment() {

    override val presenter: RegistrationWebViewPresenter get() {
        return presenterLazy.value
    }

    private val presenterLazy: Lazy<RegistrationWebViewPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    { get<RegistrationWebViewPresenter>(parameters = { createScope(this) }) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If getToolbar returns null, the icon is left unset.
        getToolbar()?.setNavigationIcon(DrawableIds.navigationIcon)
    }

    private fun createScope(fragment: RegistrationWebViewFragment): ParametersHolder {
        // Passes the fragment in the first and third positions, with its activity context between
        // them. requireActivityContext is called only when presenterLazy is first resolved, not
        // when the fragment is constructed.
        return parametersOf(fragment, fragment.requireActivityContext(), fragment)
    }

    companion object {
        fun newInstance(intent: Intent): RegistrationWebViewFragment {
            return RegistrationWebViewFragment().apply {
                arguments = intent.toExtraBundle()
            }
        }
    }
}
