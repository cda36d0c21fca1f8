package analytics

import app.analytics.AnalyticsTracker
import app.auth.subscription.LoadSubscriptionUseCase
import app.data.config.SyncUseCase

/**
 * Held by the home screen for the subscription state it reports; built by the start module with
 * the tracker and the use cases it reads.
 */
class SubscriptionTracker(
    private val analyticsTracker: AnalyticsTracker,
    private val syncUseCase: SyncUseCase,
    private val loadSubscriptionUseCase: LoadSubscriptionUseCase
)
