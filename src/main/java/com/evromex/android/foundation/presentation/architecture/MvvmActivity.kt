/*
 * Supplies the activity's presenter by resolving it from Koin once, with the activity itself
 * passed as the injection parameter.
 */
package com.evromex.android.foundation.presentation.architecture

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import org.koin.core.parameter.parametersOf
import app.recipe2.RecipePresenter

abstract class MvvmActivity : MvpActivity() {

    private val scopeLazy =
        lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            StubFactory(this, null, { parametersOf(this) })
        )

    /**
     * Reading presenter here resolves it during construction, so scopeLazy must stay declared
     * above this line.
     */
    val scope: RecipePresenter = presenter

    final override val presenter: RecipePresenter
        get() = scopeLazy.value
}
