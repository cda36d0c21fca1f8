/*
 * Resolves the RecipeDetailsPresenter from the component's Koin container as a no-argument
 * function, so the lookup waits until the function is invoked.
 */
package com.evromex.android.recipe.presentation

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import recipe.presentation.RecipeDetailsPresenter

class RecipeViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<RecipeDetailsPresenter> {

    /**
     * Each call asks Koin again, and the optional parameters lambda is passed through to any
     * definition that needs constructor arguments.
     */
    override fun invoke(): RecipeDetailsPresenter {
        return callbacks.getKoin().get(
            RecipeDetailsPresenter::class,
            qualifier,
            parameters
        )
    }
}
