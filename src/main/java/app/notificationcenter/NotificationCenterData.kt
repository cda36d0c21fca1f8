package app.notificationcenter

import app.domain.NotificationCenterItem

data class NotificationCenterData(
    val notificationCenterItems: List<NotificationCenterItem>,
    val fallbackLifespanInSeconds: Long,
    val currentTimeMillis: Long = System.currentTimeMillis()
)
