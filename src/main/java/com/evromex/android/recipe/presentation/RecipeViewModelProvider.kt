package com.evromex.android.recipe.presentation

import android.content.ComponentCallbacks
import qualifiers.Qualifier
import recipe.presentation.RecipeDetailsPresenter
import scopes.componentScope

/**
 * This is a deferred lookup. Each invoke resolves a RecipeDetailsPresenter from the component
 * scope with the stored qualifier and parameters.
 */
class RecipeViewModelProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : Function0<RecipeDetailsPresenter> {

    override fun invoke(): RecipeDetailsPresenter {
        return callbacks.componentScope().get(
            RecipeDetailsPresenter::class,
            qualifier,
            parameters
        )
    }
}
