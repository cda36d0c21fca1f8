package com.evromex.android.presentation.forceupdate

import android.content.ComponentCallbacks
import app.forceupdate.ForceUpdatePresenter
import injection.componentScope
import parameters.InjectionParameters
import qualifier.InjectionQualifier

// Resolves the presenter from the scope of the given component
class ForceUpdatePresenterProvider(private val koinComponent: ComponentCallbacks,
                                   private val qualifier: InjectionQualifier?,
                                   private val parameters: () -> InjectionParameters): () -> ForceUpdatePresenter {
    /**
     * Each call resolves the presenter from the component's scope. A null qualifier selects the
     * unqualified definition, and the activity's lazy delegate makes this happen once.
     */
    override fun invoke(): ForceUpdatePresenter {
        return koinComponent.componentScope().get(ForceUpdatePresenter::class,
                qualifier,
                parameters)
    }
}
