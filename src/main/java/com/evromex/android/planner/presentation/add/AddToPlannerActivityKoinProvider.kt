package com.evromex.android.planner.presentation.add

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import locator.KoinLocator
import parameters.ParametersHolder
import recipe.planner.RecipePlannerPresenter
import qualifiers.Qualifier

// Resolves the presenter from the scope bound to the given component.
class AddToPlannerActivityKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> ParametersHolder
) : Function0<RecipePlannerPresenter> {
    /**
     * Runs once per lazy delegate. A null qualifier picks the unqualified binding, and function
     * supplies the injection parameters.
     */
    override fun invoke(): RecipePlannerPresenter =
        KoinLocator.scopeOf(callbacks).resolve(RecipePlannerPresenter::class, qualifier, function)
}
