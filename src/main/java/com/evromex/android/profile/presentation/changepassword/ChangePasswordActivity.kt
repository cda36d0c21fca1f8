/*
 * Hosts the password reset flow. onCreate inflates a container layout and shows a new
 * ResetPasswordFragment through the base class's showFragment. The presenter is resolved lazily
 * from Koin, with this activity as its parameter, the first time it is read.
 */
package com.evromex.android.profile.presentation.changepassword

import account.ChangePasswordView
import app.account.RecipeDetailPresenter
import app.account.ResetPasswordFragment
import android.os.Bundle
import app.ui.binding.ContainerBinding
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf
import kotlin.LazyThreadSafetyMode

class ChangePasswordActivity : MvpActivity(), ChangePasswordView {
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { getKoin().get<RecipeDetailPresenter> { presenterScope() } }
    override val presenter: RecipeDetailPresenter get() = presenterLazy.value

    private fun presenterScope(): ParametersHolder = parametersOf(this)

    private lateinit var binding: ContainerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ContainerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A fresh fragment is shown on every onCreate, whether or not a saved state is present.
        ResetPasswordFragment().showFragment()
    }
}
