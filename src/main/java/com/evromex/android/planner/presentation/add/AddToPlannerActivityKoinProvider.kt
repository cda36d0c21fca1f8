/*
 * Wraps a Koin lookup of RecipePlannerPresenter in a no-argument function that backs the lazy
 * presenter of AddToPlannerActivity; the parameters are built only when invoke runs.
 */
package com.evromex.android.planner.presentation.add

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import recipe.planner.RecipePlannerPresenter
import org.koin.core.qualifier.Qualifier

// Resolves the presenter from the scope bound to the given component.
class AddToPlannerActivityKoinProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val function: () -> ParametersHolder
) : () -> RecipePlannerPresenter {
    /**
     * A null qualifier selects the unqualified RecipePlannerPresenter definition.
     */
    override fun invoke(): RecipePlannerPresenter =
        callbacks.getKoin().get(RecipePlannerPresenter::class, qualifier, function)
}
