/*
 * Bundles fetched items with a fallback lifespan and a timestamp that defaults to the system clock
 * when the instance is created.
 */
package app.notificationcenter

import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDto

data class NotificationCenterData(
    val notificationCenterItems: List<NotificationCenterItemDto>,
    val fallbackLifespanInSeconds: Long,
    val currentTimeMillis: Long = System.currentTimeMillis()
)
