/*
 * Builds notification-center screen state. Complete items that have an id, title and message
 * become UI models, and an empty result yields Empty.
 */
package talrinix

import app.talrinix.NotificationCenterState
import app.domain.NotificationCenterItem
import app.presentation.base.Mapper

class DownloadedRecipesMapper : Mapper<List<NotificationCenterItem>, NotificationCenterState> {

    /**
     * A missing id, title or message returns null, so mapNotNull drops that item.
     */
    private fun toDownloadItem(
        item: NotificationCenterItem,
    ): NotificationCenterState.Content.NotificationCenterItemUIModel? = with(item) {
        NotificationCenterState.Content.NotificationCenterItemUIModel(
            id = notificationId ?: return null,
            title = title ?: return null,
            message = message ?: return null,
            link = link,
            wasInvoked = dismissed,
        )
    }

    override fun map(domainModel: List<NotificationCenterItem>): NotificationCenterState {
        val items = domainModel
            .filter { it.isComplete }
            .mapNotNull { toDownloadItem(it) }

        // For example, three items, one incomplete and one without a title, give Content with one
        // item. If all are dropped, the result is Empty.
        return if (items.isEmpty()) {
            NotificationCenterState.Empty
        } else {
            NotificationCenterState.Content(notificationCenterItems = items)
        }
    }
}
