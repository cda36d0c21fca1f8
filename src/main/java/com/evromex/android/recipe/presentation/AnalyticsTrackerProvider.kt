/*
 * Resolves an AnalyticsTracker from the component's Koin container as a no-argument function, so
 * the lookup runs only when the function is invoked.
 */
package com.evromex.android.recipe.presentation

import android.content.ComponentCallbacks
import app.analytics.AnalyticsTracker
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class AnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AnalyticsTracker> {

    /**
     * Each call does a fresh Koin lookup, and a null qualifier selects the unqualified definition.
     */
    override fun invoke(): AnalyticsTracker {
        return callbacks.getKoin().get(
            AnalyticsTracker::class,
            qualifier,
            parameters
        )
    }
}
