/*
 * Being a function type, it can be passed directly to lazy. Each invoke asks the Koin instance
 * reached through the component for a ForceUpdatePresenter, using the optional qualifier and the
 * parameters lambda.
 */
package com.evromex.android.presentation.forceupdate

import android.content.ComponentCallbacks
import app.forceupdate.ForceUpdatePresenter
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Resolves the presenter from the scope of the given component
class ForceUpdatePresenterProvider(private val koinComponent: ComponentCallbacks,
                                   private val qualifier: Qualifier?,
                                   private val parameters: () -> ParametersHolder): () -> ForceUpdatePresenter {
    /**
     * The null qualifier that ForceUpdateActivity passes selects the unqualified
     * ForceUpdatePresenter definition.
     */
    override fun invoke(): ForceUpdatePresenter {
        return koinComponent.getKoin().get(ForceUpdatePresenter::class,
                qualifier,
                parameters)
    }
}
