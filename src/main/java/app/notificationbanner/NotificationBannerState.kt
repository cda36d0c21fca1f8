/*
 * Holds the notification banner's UI state. The derived flags are computed when the object is
 * constructed, so `copy` recomputes them from the new values.
 */
package app.notificationbanner

data class NotificationBannerState(
    val bannerData: BannerData? = null,
    val expanded: Boolean = false,
    val badgeCount: Int = 0
) {
    // Derived properties
    val hasBannerData: Boolean = bannerData != null
    private val collapsible: Boolean = hasBannerData && !expanded
    private val expandedState: Boolean = expanded
    /**
     * A badge shows only for a positive count, so zero hides it.
     */
    val hasBadge: Boolean = badgeCount > 0

    data class BannerData(val id: String, val title: String, val message: String, val link: String?)
}
