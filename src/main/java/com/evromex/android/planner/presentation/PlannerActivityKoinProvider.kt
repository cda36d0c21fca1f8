package com.evromex.android.planner.presentation

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import locator.KoinLocator
import app.presentation.base.DefaultPresenter
import parameters.ParametersHolder
import qualifiers.Qualifier

// Resolves the presenter from the scope bound to the given component.
class PlannerActivityKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> ParametersHolder
) : Function0<DefaultPresenter> {
    /**
     * Runs once per lazy delegate. A null qualifier picks the unqualified binding, and function
     * supplies the injection parameters.
     */
    override fun invoke(): DefaultPresenter =
        KoinLocator.scopeOf(callbacks).resolve(DefaultPresenter::class, qualifier, function)
}
