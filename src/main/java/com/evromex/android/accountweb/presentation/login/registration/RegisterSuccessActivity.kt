/*
 * Shows the screen that follows registration. It inflates the view binding and reads the
 * registration data passed in the launching intent under "action data". The login button then
 * signs in with that data's phone number and password. The presenter is created lazily through
 * Koin, which receives this activity as its RegisterSuccessView, so the presenter can call
 * closeScreen to finish the activity.
 */
package com.evromex.android.accountweb.presentation.login.registration

import android.os.Build
import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.ui.binding2.ActivityRegisterSuccessBinding
import org.koin.android.ext.android.get
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import registration.RegisterSuccessView
import registration.RegisterToLoginData
import registration.SignInV2Presenter

class RegisterSuccessActivity : MvpActivity(), RegisterSuccessView {
    private lateinit var binding: ActivityRegisterSuccessBinding
    /**
     * The synchronized lazy means the Koin lookup runs once, on the first read of presenter. The
     * parameters lambda hands this activity over as the view.
     */
    private val presenterLazy: Lazy<SignInV2Presenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED)
    { get<SignInV2Presenter>(parameters = { createScope(this) }) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRegisterSuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The typed getParcelable overload only exists from API 33 on
        val data = if (Build.VERSION.SDK_INT >= 33) {
            intent.extras?.getParcelable("action data", RegisterToLoginData::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.extras?.getParcelable<RegisterToLoginData>("action data")
        }
        binding.vbLogin.setOnClickListener { view ->
            data?.let {
                presenter.signIn(binding.vbLogin, it.phoneNumber, it.password)
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun closeScreen() {
        finish()
    }

    override val presenter: SignInV2Presenter get() {
        return presenterLazy.value
    }

    override fun onDismiss() {
    }

    private fun createScope(view: RegisterSuccessView): ParametersHolder {
        return parametersOf(view)
    }

}
