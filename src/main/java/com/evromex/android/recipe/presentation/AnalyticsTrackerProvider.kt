package com.evromex.android.recipe.presentation

import android.content.ComponentCallbacks
import app.analytics.AnalyticsTracker
import qualifiers.Qualifier
import scopes.componentScope

/**
 * This is a deferred lookup. Each invoke resolves an AnalyticsTracker from the component scope
 * with the stored qualifier and parameters.
 */
class AnalyticsTrackerProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?,
) : Function0<AnalyticsTracker> {

    override fun invoke(): AnalyticsTracker {
        return callbacks.componentScope().get(
            AnalyticsTracker::class,
            qualifier,
            parameters
        )
    }
}
