/*
 * Supplies a DefaultPresenter on demand by asking the Koin instance reached through the given
 * ComponentCallbacks. Because it is a function type, ToastActivity can pass it directly as its
 * lazy initializer.
 */
package com.evromex.android.presentation.debug

import android.content.ComponentCallbacks
import app.presentation.base.DefaultPresenter
import org.koin.android.ext.android.getKoin as componentScope
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import org.koin.core.qualifier.Qualifier as InjectionQualifier

// Resolves the presenter from the scope of the given component
class ToastPresenterProvider(
    private val koinComponent: ComponentCallbacks,
    private val qualifier: InjectionQualifier?,
    private val parameters: () -> InjectionParameters
): () -> DefaultPresenter {

    /**
     * The parameters lambda is passed along unevaluated, so it runs only when Koin builds the
     * presenter.
     */
    override fun invoke(): DefaultPresenter {
        return koinComponent.componentScope().get(
            DefaultPresenter::class,
            qualifier,
            parameters
        )
    }

}
