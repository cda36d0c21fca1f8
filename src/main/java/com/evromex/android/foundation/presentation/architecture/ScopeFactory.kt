/*
 * Wraps a Koin lookup of RecipePresenter as a zero-argument function, so it can serve as the
 * initializer of a Kotlin lazy.
 */
package com.evromex.android.foundation.presentation.architecture

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import app.recipe2.RecipePresenter

// Resolves the presenter from Koin when the lazy value is first read.
internal class StubFactory(

    private val scopable: ComponentCallbacks,

    private val qualifierName: Qualifier?,

    private val parameters: (() -> ParametersHolder)?

) : Function0<RecipePresenter> {

    /**
     * Each call does a fresh lookup, where a null qualifier selects the unqualified definition and
     * the parameters lambda is passed on for Koin to call.
     */
    override fun invoke(): RecipePresenter =
        scopable.getKoin().get(clazz = RecipePresenter::class, qualifier = qualifierName, parameters = parameters)
}
