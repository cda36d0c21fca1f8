/*
 * Turns fetched notification data into domain NotificationCenterItems and drops items whose topic
 * is neither empty nor one of the supported topics. Each kept item is stamped with the batch's
 * currentTimeMillis as its creation time, given a lifespan, and marked REMOTE. Input order is
 * kept.
 */
package app.notificationcenter

import app.data.Mapper
import app.domain.NotificationCenterItem
import app.domain.applyLifespan
import app.notificationtype.NotificationCenterItemType

internal class NotificationCenterDataMapper() : Mapper<NotificationCenterData, List<NotificationCenterItem>> {

    override fun map(o: NotificationCenterData): List<NotificationCenterItem> {
        return toNotificationItems(o)
    }

    fun toNotificationItems(dataModel: NotificationCenterData): List<NotificationCenterItem> {
        val resultList = mutableListOf<NotificationCenterItem>()

        dataModel.notificationCenterItems.forEach { item ->
            // Only items without a topic or with one of the supported topics are kept
            if (item.topic.isNullOrEmpty() || supportedTopics.any { it.equals(item.topic, true) }) {
                NotificationCenterItem(item.title, item.message, item.link).apply {
                    createdAt = dataModel.currentTimeMillis
                    // An item without its own lifespanInSeconds falls back to the batch-wide
                    // fallbackLifespanInSeconds, so every kept item gets a lifespan.
                    applyLifespan(dataModel.currentTimeMillis, item.lifespanInSeconds ?: dataModel.fallbackLifespanInSeconds)
                    type = NotificationCenterItemType.REMOTE
                }.let(resultList::add)
            }
        }

        return resultList
    }

    private companion object {
        /**
         * Topics are matched case-insensitively, so "generic" also passes.
         */
        private val supportedTopics = listOf("Generic", "Churn2")
    }
}
