/*
 * Shows the confirmation screen after a password reset. It reads a ResetUPInfo from the launching
 * intent's extras under the "action data" key. Its single button either asks the LogoutPresenter
 * to log out, when that info's type is "SubProfile", or simply finishes the activity. Through
 * Renderable, dismiss also ends the screen.
 */
package com.evromex.android.accountweb.presentation.login.legacy

import app.di4.ResetUPInfo
import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import databinding.ResetPasswordSuccessBinding
import logging.Logger
import app.login3.LogoutPresenter
import app.login3.Renderable
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

/**
 * Reports back to the presenter through Renderable, which calls dismiss to end the screen.
 */
class ResetPasswordSuccessActivity : MvpActivity(), Renderable {
    private lateinit var binding: ResetPasswordSuccessBinding

    // Resolved lazily from the DI scope, with this activity as parameter
    override val presenter: LogoutPresenter by lazy<LogoutPresenter>(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Passes this activity as the injection parameter; the instance is built on first access
        // of presenter and reused after that.
        getKoin().get(LogoutPresenter::class, null) { parametersOf(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ResetPasswordSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.get("action data")?.let {
            Logger.log("lld::action data111===> $it")
        }
        // If the bundle or the extra is absent, info is null, and the click handler then takes the
        // finish branch.
        val info = intent.extras?.getParcelable<ResetUPInfo>("action data")
        Logger.log("lld::action data222===> $info")

        binding.button.setOnClickListener { view ->
            if (info?.type == "SubProfile") {
                presenter.logout()
            } else {
                finish()
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }

    }

    /**
     * Rendering has no visible effect here; of the two Renderable callbacks, only dismiss changes
     * the screen.
     */
    override fun render() {}

    override fun dismiss() {
        finish()
    }
}
