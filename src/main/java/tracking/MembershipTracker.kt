package tracking

import app.analytics.AnalyticsTracker
import org.koin.java.KoinJavaComponent

/** Tracks the membership screen's purchase button through the app's analytics tracker. */
object MembershipTracker {
    fun trackPurchaseClick() =
        KoinJavaComponent.get<AnalyticsTracker>(AnalyticsTracker::class.java).trackEvent("membership_purchase_click", "membership")
}
