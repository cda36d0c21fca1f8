/*
 * Wraps a Koin lookup of DefaultPresenter in a no-argument function so that it can back a lazy
 * delegate; the parameters function runs only when invoke is called.
 */
package com.evromex.android.planner.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import app.presentation.base.DefaultPresenter
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the presenter from the scope bound to the given component.
class PlannerActivityKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> ParametersHolder
) : () -> DefaultPresenter {
    /**
     * A null qualifier selects the unqualified DefaultPresenter definition.
     */
    override fun invoke(): DefaultPresenter =
        callbacks.getKoin().get(DefaultPresenter::class, qualifier, function)
}
